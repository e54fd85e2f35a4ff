package com.sylatra.leopard.keypad.passcode.lockscreen;

import android.os.Environment;

import java.io.File;

/**
 * Albums in the DCIM folder of the external storage, as before Froyo.
 */
final class BaseAlbumDirFactory extends AlbumStorageDirFactory {

	@Override
	public File getAlbumStorageDir(String albumName) {
		return new File(new File(Environment.getExternalStorageDirectory(), "DCIM"), albumName);
	}
}
