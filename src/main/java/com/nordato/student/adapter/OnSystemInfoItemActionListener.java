/*
 * A single callback for a click on a row at the given position.
 */
package com.nordato.student.adapter;

public interface OnSystemInfoItemActionListener {
    void OnItemClick(int position);
}
