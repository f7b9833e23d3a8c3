/*
 * Callback contract for opening a page from its URL.
 */
package mx.velritia.app.ui.fragments.listener;

public interface OnItemClickListener {
    void onLoadPage(String url);
}
