/*
 * Declares a single abstract hook that maps an album name to a storage directory.
 */
package com.sylatra.leopard.keypad.passcode.lockscreen;

import java.io.File;

abstract class AlbumStorageDirFactory {
	public abstract File getAlbumStorageDir(String albumName);
}
