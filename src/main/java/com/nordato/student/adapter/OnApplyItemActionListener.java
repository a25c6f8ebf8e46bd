/*
 * Callbacks for actions on an apply row, each given the row's int position.
 */
package com.nordato.student.adapter;

public interface OnApplyItemActionListener {
    void OnItemClick(int position);

    void OnItemTX(int position);

    void OnItemAgreeApply(int position);
}
