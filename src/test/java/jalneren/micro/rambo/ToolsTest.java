/*
 * Robolectric tests check Tools against the test application: saved settings and their defaults,
 * package lookup, file and folder existence, file names taken from URLs, the installer intent, and
 * manifest permissions. installApk is checked through the shadow's record of started activities.
 */
package jalneren.micro.rambo;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ToolsTest {
	
	Application app = RuntimeEnvironment.getApplication();
	Tools tools = new Tools(app);
	
	@Test
	public void settingsKeepValueAndFallBack(){
		tools.setDbKeyValue("level", "7");
		// A fresh Tools reads back "7", so the value outlives the instance that wrote it; "score"
		// was never set, so the fallback returns.
		assertEquals("7", new Tools(app).getDbKeyValue("level", "1"));
		assertEquals("1", tools.getDbKeyValue("score", "1"));
	}
	
	@Test
	public void packageInstalled(){
		assertTrue(Tools.isPackageInstalled("jalneren.micro.rambo", app));
		assertFalse(Tools.isPackageInstalled("no.such.pkg", app));
	}
	
	@Test
	public void fileAndFolderExist() throws Exception {
		File f = File.createTempFile("tools", ".apk");
		assertTrue(tools.FileExists(f.getPath()));
		assertTrue(Tools.checkExistsPath(f.getParent()));
		assertFalse(tools.FileExists(f.getPath() + ".missing"));
		assertFalse(Tools.checkExistsPath(f.getParent() + "/missing"));
	}
	
	@Test
	public void fileNameFromUrl(){
		assertEquals("game.apk", Tools.getFileNameFromUrl("http://host/dl/game.apk"));
		assertEquals("game.apk", Tools.getFileNameFromUrl("game.apk"));
		// A URL ending in "/" gives an empty name, while a bare name passes through whole.
		assertEquals("", Tools.getFileNameFromUrl("http://host/dl/"));
	}
	
	@Test
	public void installApkStartsInstaller(){
		tools.installApk("/sdcard/game.apk");
		Intent intent = shadowOf(app).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals(Uri.fromFile(new File("/sdcard/game.apk")), intent.getData());
		assertEquals("application/vnd.android.package-archive", intent.getType());
		// Masking checks that NEW_TASK is set, whatever other flags are present.
		assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);
	}
	
	@Test
	public void manifestPermission(){
		assertTrue(tools.hasPermission("android.permission.REQUEST_INSTALL_PACKAGES"));
		assertFalse(tools.hasPermission("android.permission.CAMERA"));
	}
}
