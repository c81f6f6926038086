/*
 * Callback interface with two no-argument events, one for jumping to the top and one for jumping
 * to the bottom.
 */
package com.selsator.yuedu.listener;

public interface OnScrollJumpListener {
    void onJumpToTop();
    void onJumpToBottom();
}
