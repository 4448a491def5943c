// Stand-in for the maker's permission library (com.brabevel.yypermissionlibrary), not available:
// the answer of a permission request.
package com.brabevel.yypermissionlibrary.SDK;

public interface OnPerListener {
    /**
     * @param isOK true when every permission asked for is granted
     * @param msg  a short text saying so
     */
    void result(boolean isOK, String msg);
}
