/*
 * Holds a title, a line count and a hint, all fixed by the constructor and exposed only through
 * getters; being Serializable, an instance can be placed in an Intent extra or a Bundle.
 */
package com.brirotra.ofo.model.person;

import java.io.Serializable;

public class EditModel implements Serializable {
    private String title;
    private int min_lines;
    private String hint;

    public EditModel(String title, int max_lines, String hint) {
        this.title = title;
        this.min_lines = max_lines;
        this.hint = hint;
    }

    public int getMin_lines() {
        return min_lines;
    }

    public String getHint() {
        return hint;
    }

    public String getTitle() {
        return title;
    }
}
