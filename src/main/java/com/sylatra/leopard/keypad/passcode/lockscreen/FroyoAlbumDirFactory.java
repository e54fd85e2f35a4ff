package com.sylatra.leopard.keypad.passcode.lockscreen;

import android.os.Environment;

import java.io.File;

/**
 * Albums in the shared Pictures folder, from Froyo on.
 */
final class FroyoAlbumDirFactory extends AlbumStorageDirFactory {

	@Override
	public File getAlbumStorageDir(String albumName) {
		return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), albumName);
	}
}
