/*
 * Callbacks for QARVAdapter rows. QARVAdapter sends every picture click through
 * OnItemivQAItemPic1, setting picIndex from 1 to 5, and never calls the Pic2 to Pic5 methods.
 */
package com.nordato.student.adapter;

public interface OnQAItemActionListener {
    void OnItemClick(int position);

    void OnItemivQAItemPic1(int position,int picIndex);

    void OnItemivQAItemPic2(int position,int picIndex);
    void OnItemivQAItemPic3(int position,int picIndex);
    void OnItemivQAItemPic4(int position,int picIndex);
    void OnItemivQAItemPic5(int position,int picIndex);

    void OnItemivReply(int position);
}
