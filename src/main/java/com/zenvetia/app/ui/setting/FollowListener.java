/*
 * Callback for a follow tap, given the position of the tapped row.
 */
package com.zenvetia.app.ui.setting;

public interface FollowListener {
    void onClickFollow(int position);
}
