/*
 * Opens read streams on bundled assets and read or write streams on files under the external
 * storage root.
 */
package dp.android.framework.impl;

import android.content.res.AssetManager;
import android.os.Environment;

import dp.android.framework.FileIO;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class AndroidFileIO implements FileIO {
	AssetManager assets;
	String externalStragePath;
	public AndroidFileIO(AssetManager assets) {
		this.assets=assets;
		// The trailing separator lets callers pass a bare relative name, so save.txt becomes the
		// root path followed by /save.txt.
		this.externalStragePath=Environment.getExternalStorageDirectory().getAbsolutePath()+File.separator;

	}
	
	@Override
	public InputStream readAsset(String fileName) throws IOException {
		return assets.open(fileName);
	}
	
	@Override
	public InputStream readFile(String fileName) throws IOException {
		return new FileInputStream(externalStragePath + fileName);
	}
	
	@Override
	public OutputStream writeFile(String fileName) throws IOException {
		// FileOutputStream truncates an existing file.
		return new FileOutputStream(externalStragePath + fileName);
	}		
	String path;
}
