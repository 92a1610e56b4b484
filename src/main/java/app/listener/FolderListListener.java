/*
 * Listener that receives the list of folder items once it is ready.
 */
package app.listener;

import java.util.ArrayList;

import app.model.FileItem;

public interface FolderListListener {

    void onFolderListReady(ArrayList<FileItem> folders);
}
