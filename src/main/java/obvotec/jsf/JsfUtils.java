package obvotec.jsf;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.text.MessageFormat;
import java.util.Enumeration;
import java.util.ResourceBundle;

import javax.el.ELContext;
import javax.el.ExpressionFactory;
import javax.faces.context.FacesContext;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

/**
 * JSF facility.
 */
public class JsfUtils {
  public static class ViewId {
    
    public static String RESULTS = "/results.jsp";
    public static String RESULTSEN = "/resultsEN.jsp";
    public static String RESULT_PARAMS = "/result-parameters.jsp";
    public static String RESULT_PARAMSEN = "/result-parametersEN.jsp";
    public static String UPLOAD = "/upload.jsp";
    public static String UPLOADEN = "/uploadEN.jsp";
    public static String PARAMETERS = "/parameters.jsp";
    public static String PARAMETERSEN = "/parametersEN.jsp";
    public static String PARAMETERS_MC = "/parameters-mc.jsp";
    public static String PARAMETERS_MCEN = "/parameters-mcEN.jsp";
    public static String PARAMETERS_BAYES = "/parameters-bayes.jsp";
    public static String PARAMETERS_BAYESEN = "/parameters-bayesEN.jsp";
    public static String PARAMETERS_SA = "/parameters-sa.jsp";
    public static String PARAMETERS_SAEN = "/parameters-saEN.jsp";
    public static String METHOD = "/method.jsp";
    public static String METHODEN = "/methodEN.jsp";
  }

  public static class Outcome {
    public static String PARAMETERS = "parameters";
    public static String PARAMETERSEN = "parametersEN";
    public static String METHOD = "method";
    public static String METHODEN = "methodEN";
    public static String PARAMETERS_MC = "parametersMc";
    public static String PARAMETERS_MCEN = "parametersMcEN";
    public static String PARAMETERS_SA = "parametersSa";
    public static String PARAMETERS_SAEN = "parametersSaEN";
    public static String PARAMETERS_BAYES = "parametersBayes";
    public static String PARAMETERS_BAYESEN = "parametersBayesEN";
    public static String RESULTS = "results";
    public static String RESULTSEN = "resultsEN";
  }

  /**
   * Suformatuoja pranesima is aplikacijos pranesimu rinkinio.
   * 
   * @param pKey pranesimo raktas.
   * @param pParams formatavimo parametrai.
   * @return formatuotas tekstas.
   */
  public static String format(String pKey, Object... pParams) {
    FacesContext ctx = FacesContext.getCurrentInstance();
    ResourceBundle bundle = ResourceBundle.getBundle(ctx.getApplication().getMessageBundle(), ctx.getViewRoot()
        .getLocale());
    String format = bundle.getString(pKey);
    // MessageFormat rules apply, so a single quote in the bundle text must be doubled to appear.
    return MessageFormat.format(format, pParams);
  }

  /**
   * Nukreipia i pradini puslapi ir uzbaigia atsakyma.
   */
  public static void restart() {
    FacesContext ctx = FacesContext.getCurrentInstance();
    HttpServletRequest req = (HttpServletRequest) ctx.getExternalContext().getRequest();
    HttpServletResponse resp = (HttpServletResponse) ctx.getExternalContext().getResponse();
    try {
      resp.sendRedirect(req.getContextPath() + "/jsf/index.jsp");
    } catch (IOException e) {
      throw new RuntimeException(e);
    }
    // Marks the response done so JSF does not render a view after the redirect.
    ctx.responseComplete();
  }

  /**
   * Gauna el. teksto reiksme.
   * 
   * @param <T> reiksmes klase
   * @param pExpression el. teksto vyzdys
   * @param pType reiksmes klase
   * @return el. teksto reiksme
   */
  public static <T> T getValue(String pExpression, Class<T> pType) {
    FacesContext ctx = FacesContext.getCurrentInstance();
    ExpressionFactory f = ctx.getApplication().getExpressionFactory();
    ELContext elctx = ctx.getELContext();
    // The expression is coerced to pType by the EL factory, then cast again to T.
    return pType.cast(f.createValueExpression(elctx, pExpression, pType).getValue(elctx));
  }

  /**
   * Gauna reiksme is requesto.
   * 
   * @return reiksme arba null.
   */
  public static Object getRequestAttribute(String pAttribute) {
    HttpServletRequest req = (HttpServletRequest) FacesContext.getCurrentInstance().getExternalContext().getRequest();
    return req.getAttribute(pAttribute);
  }

  /**
   * Patikrina ar requestas turi atributa.
   * 
   * @param pAttribute atributo raktas
   * @return ar requestas turi atributa
   */
  public static boolean containsRequestAttribute(String pAttribute) {
    HttpServletRequest req = (HttpServletRequest) FacesContext.getCurrentInstance().getExternalContext().getRequest();
    // Compares every attribute name instead of testing for null, so an attribute present with a
    // null value is still not distinguishable only by getAttribute.
    for (Enumeration<?> names = req.getAttributeNames(); names.hasMoreElements();) {
      if (names.nextElement().toString().equals(pAttribute))
        return true;
    }
    return false;
  }

  /**
   * Idejus atributa i requesta.
   * 
   * @param pValue reiksme
   * @param pAttribute atributo raktas
   */
  public static void setRequestAttribute(Object pValue, String pAttribute) {
    HttpServletRequest req = (HttpServletRequest) FacesContext.getCurrentInstance().getExternalContext().getRequest();
    req.setAttribute(pAttribute, pValue);
  }

  /**
   * Serializuoja objekta.
   * 
   * @param pObject objektas
   * @param pOutputStream srautas, i kuri rasoma
   */
  public static void serialize(Object pObject, OutputStream pOutputStream) {
    // The buffered stream is flushed but not closed; the caller owns and closes pOutputStream.
    try {
      ObjectOutputStream oos = new ObjectOutputStream(new BufferedOutputStream(pOutputStream));
      oos.writeObject(pObject);
      oos.flush();
    } catch (Exception e) {
      throw new RuntimeException(e);
    }
  }

  /**
   * Deserializuoja objekta.
   * 
   * @param pInputStream srautas, is kurio skaitoma
   * @return nuskaitytas objektas
   */
  public static Object deserialize(InputStream pInputStream) {
    try {
      ObjectInputStream ois = new ObjectInputStream(new BufferedInputStream(pInputStream));
      return ois.readObject();
    } catch (Exception e) {
      throw new RuntimeException(e);
    }
  }

  /**
   * One directory per HTTP session under the system temp dir; creates the session if absent. mkdir
   * result is ignored, so an existing directory is reused.
   */
  private static File getSessionDir() {
    HttpSession session = (HttpSession) FacesContext.getCurrentInstance().getExternalContext().getSession(true);
    String dir = System.getProperty("java.io.tmpdir") + "/" + session.getId();
    File dirf = new File(dir);
    dirf.mkdir();
    return dirf;
  }

  /**
   * Idejus objekta i sesijos direktorija.
   * 
   * @param pObject objektas
   * @param pKey reiksmes raktas
   */
  public static void persistInSession(Object pObject, String pKey) {
    try {
      // pKey is used as the file name, so it must be a plain name without path separators.
      FileOutputStream fos = new FileOutputStream(getSessionDir().getAbsolutePath() + "/" + pKey);
      serialize(pObject, fos);
      // The stream is not closed if serialize throws.
      fos.close();
    } catch (IOException e) {
      throw new RuntimeException(e);
    }
  }

  /**
   * Nuskaito is sesijos direktorijos objekta su nurodytu raktu.
   * 
   * @param pKey reiksmes raktas
   * @return objektas arba null, jei jo nera
   */
  public static Object loadFromSession(String pKey) {
    try {
      File f = new File(getSessionDir().getAbsolutePath() + "/" + pKey);
      // Missing file means nothing was stored under this key, reported as null rather than an
      // error.
      if (!f.exists())
        return null;
      FileInputStream fis = new FileInputStream(getSessionDir().getAbsolutePath() + "/" + pKey);
      // Class mismatch or corrupt data is rethrown as RuntimeException by deserialize.
      Object result = deserialize(fis);
      fis.close();
      return result;
    } catch (IOException e) {
      throw new RuntimeException(e);
    }
  }
}
