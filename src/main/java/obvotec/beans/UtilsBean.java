/*
 * Exposes three maps whose overridden get computes a result from the key instead of reading stored
 * entries, so a bracket lookup such as map[key] in EL works like a one-argument function: an array
 * becomes a list without nulls, strings become select items, and a lesson becomes title text.
 */
package obvotec.beans;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.faces.model.SelectItem;

import obvotec.jsf.JsfUtils;
import obvotec.model.Lesson;

/**
 * Utiliniai pupsnelio komponentai.
 */
public class UtilsBean {

  // Masyva pavercia sarasu be null elementu; null -> tuscias sarasas
  private Map<Object, List<?>> mAsList = new HashMap<Object, List<?>>() {

    private static final long serialVersionUID = -5295535901468946129L;

    @Override
    public List<?> get(Object pKey) {
      // A null key yields the shared immutable empty list.
      if (pKey == null)
        return Collections.EMPTY_LIST;
      // Only object arrays are accepted, not an int[] or a List; for example, {a, null, b} gives
      // [a, b].
      if (pKey instanceof Object[]) {
        List<Object> result = new ArrayList<Object>();
        for (Object o : (Object[]) pKey) {
          if (o != null)
            result.add(o);
        }
        return result;
      }
      throw new IllegalArgumentException();
    }
  };

  // Stringu sarasa pavercia i select item'u sarasa
  private Map<List<String>, List<SelectItem>> mItems = new HashMap<List<String>, List<SelectItem>>() {

    private static final long serialVersionUID = -6295791856677217519L;

    @Override
    public List<SelectItem> get(Object pKey) {
      // A null key or a non-string element throws, and each string serves as both value and label.
      List<?> strings = (List<?>) pKey;
      List<SelectItem> result = new ArrayList<SelectItem>();
      for (Object o : strings) {
        String s = (String) o;
        result.add(new SelectItem(s, s));
      }
      return result;
    }
  };

  // Grazina pamokos duomenis tinkama tvarka sudelioje i eilute
  private Map<Lesson, String> mLessonTitle = new HashMap<Lesson, String>() {

    private static final long serialVersionUID = -3329323298244455355L;

    @Override
    public String get(Object pKey) {
      Lesson l = (Lesson) pKey;
      if (l == null)
        return "";
      else
        return JsfUtils.format("formatLesson", JsfUtils.format("day" + l.getDay()), l.getLesson() + 1, l.getSubject()
            .getSubjCode(), l.getTeacher().getName(), l.getGroup());
    }
  };

  public Map<Object, List<?>> getAsList() {
    return mAsList;
  }

  public Map<List<String>, List<SelectItem>> getItems() {
    return mItems;
  }

  public Map<Lesson, String> getLessonTitle() {
    return mLessonTitle;
  }

}
