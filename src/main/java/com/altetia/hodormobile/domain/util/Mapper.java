/*
 * Generic list helpers: mapping a list through a Translator while dropping null results, and
 * finding elements by equals.
 */
package com.altetia.hodormobile.domain.util;

import java.util.ArrayList;
import java.util.List;

public class Mapper {
  /**
   * A null list gives null. Elements the translator maps to null are skipped, so [a, b, c] with b
   * mapped to null gives a two-element list.
   */
  public static <T, W> List<T> translateList(List<W> list, Translator<T, W> translator) {
    if (list == null) {
      return null;
    }
    List<T> result = new ArrayList<T>();
    for (W bean:list) {
      T rist = translator.translate(bean);
      if (rist != null) {
        result.add(rist);
      }
    }
    return result;
  }

  /**
   * Returns the first matching index. Null elements are skipped, so searching for null always
   * gives -1.
   */
  public static <W, T> int indexOf(List<W> targets, T t) {
    for (int i = 0; i < targets.size(); i ++) {
      if (targets.get(i) != null && targets.get(i).equals(t)) {
        return i;
      }
    }
    return -1;
  }

  public static <W, T> boolean contains(List<W> targets, T t) {
    return indexOf(targets, t) >= 0;
  }

  public interface Translator<T, W> {
    T translate(W bean);
  }
}
