package com.altetia.hodormobile.domain.model;

/**
 * A list item that can be marked in a selection mode.
 */
public interface Selectable {
    boolean isSelected();

    /**
     * Flips the selection.
     */
    void invert();
}
