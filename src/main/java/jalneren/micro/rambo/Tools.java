/*
 * Android helper methods that check installed packages and file paths, store string pairs in a
 * private preferences file, take a file name from a URL, launch the system installer for an APK
 * and look up this app's requested permissions.
 */
package jalneren.micro.rambo;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.util.Log;

import java.io.File;

public class Tools {
	
	/**
	 * Used by the instance methods; the static methods take their own Context instead.
	 */
	public Context context;
	
	public Tools(Context co){
		context = co;
	}
	
	public static boolean isPackageInstalled(String packagename, Context context) {
		PackageManager pm = context.getPackageManager();	    
		
		// Starts true and turns false only when getPackageInfo throws NameNotFoundException.
		boolean result=true;
		try {
			pm.getPackageInfo(packagename, PackageManager.GET_ACTIVITIES);
		} catch (PackageManager.NameNotFoundException e) {
			result = false;
		}
		return result ;
	}
	
	public boolean FileExists(String fname){
		File file = new File(fname);
		return file.exists();
	}
	
	public void setDbKeyValue(String k,String v){
	// setDbKeyValue and getDbKeyValue share the "Prefs" file, so a value written here is read back
	// there.
	SharedPreferences sharedPref = context.getSharedPreferences("Prefs", Context.MODE_PRIVATE);
	SharedPreferences.Editor editpref = sharedPref.edit();
	editpref.putString(k, v);
	editpref.apply();
	Log.i("setDbKeyValue key", k);
	Log.i("setDbKeyValue value", String.valueOf(v));
}

	public String getDbKeyValue(String k,String v){
		SharedPreferences sharedPref = context.getSharedPreferences("Prefs", Context.MODE_PRIVATE);
		
	    Log.i("getDbKeyValue key", k);
	    Log.i("getDbKeyValue value", String.valueOf(v));
		
	// v is only the default, returned when k has never been stored.
	return sharedPref.getString(k, v);
}
	
	public static String getFileNameFromUrl(String url) {
		return url.substring(url.lastIndexOf('/') + 1, url.length());
	}
	public static boolean checkExistsPath(String file_path) {
	    File folder = new File(file_path);
	    return folder.exists();
	}
	
	public void installApk(String path){
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setDataAndType(Uri.fromFile(new File(path)), "application/vnd.android.package-archive");
		// This flag is needed when the context is not an Activity.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		this.context.startActivity(intent);
	}
	
public boolean hasPermission(String permissionName) {
    try {
        PackageInfo info=context.getPackageManager()
                         .getPackageInfo(context.getPackageName(),
                                         PackageManager.GET_PERMISSIONS);

        // Checks what the manifest requests, not what the user granted; the array is null when
        // nothing is requested.
        if (info.requestedPermissions!=null) {
            for (String p : info.requestedPermissions) {
                if (p.equals(permissionName)) {
                    return(true);
                }
            }
        }
    }
    catch (Exception e) {
        // Any lookup failure falls through and returns false.
        e.printStackTrace();
    }

    return(false);
}
}
