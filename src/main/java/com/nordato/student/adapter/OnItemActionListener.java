/*
 * Callbacks for actions on a list item, each given the item's int position.
 */
package com.nordato.student.adapter;

public interface OnItemActionListener {
    void OnItemClick(int position);

    void OnItemXGBZ(int position);

    void OnItemSCJS(int position);
}
