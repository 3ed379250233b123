package obvotec.jsf;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.faces.component.UIComponent;
import javax.faces.context.FacesContext;
import javax.faces.convert.Converter;

/**
 * String'u konverteris converc'ina skaitines entity (&amp;#NNN;) i unicode simbolius.
 * Pvz.: 10a&#279;ma klase -> 10aėma klase.
 */
public class StringConverter implements Converter {
  /**
   * Greedy groups make each match take the last entity in the string; the loop repeats until none
   * is left. The dot matches line breaks too, so a value of several lines is decoded as well.
   */
  private static final Pattern sPattern = Pattern.compile("(.*)&#(\\d+);(.*)", Pattern.DOTALL);

  public Object getAsObject(FacesContext pCtx, UIComponent pComp, String pValue) {
  Matcher m = sPattern.matcher(pValue);
    // Each pass replaces one entity and rescans the whole string, e.g. "a&#279;b" becomes "aėb"
    // after one pass.
    while (m.matches()) {
      long code = Long.parseLong(m.group(2));
      // Code is truncated to a char, so values above 65535 wrap rather than producing a
      // supplementary character.
      String subs = "" + (char) code;
      pValue = m.group(1) + subs + m.group(3);
      m = sPattern.matcher(pValue);
    }
    return pValue;
  }

  public String getAsString(FacesContext pCtx, UIComponent pComp, Object pValue) {
    return (String) pValue;
  }
  
  public static void main(String args[]) {
	  String s = "1a_pavard&#279;_1 Vardas_1";
	  Converter c = new StringConverter();
	  c.getAsObject(null, null, s);
  }
}
