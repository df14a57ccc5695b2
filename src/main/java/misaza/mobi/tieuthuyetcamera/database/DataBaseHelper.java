/*
 * openDataBase chooses between copying and reusing by whether the file at the app's database path
 * exists, then opens that file read-write. copyDataBase streams the asset of the same name in 8 KB
 * chunks, so the asset and the copy share one name.
 */
package misaza.mobi.tieuthuyetcamera.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Opens a database that ships in the app's assets. The first open copies assets/<name> to the
 * app's database folder; later opens use that copy.
 */
public class DataBaseHelper
{
    private final Context mContext;
    private final String name;

    public DataBaseHelper(Context mContext, String name)
    {
        this.mContext = mContext;
        this.name = name;
    }

    public SQLiteDatabase openDataBase()
    {
        File file = mContext.getDatabasePath(name);
        // Only a missing file triggers the copy, so changes written to the copy stay for later
        // opens.
        if (!file.exists())
        {
            copyDataBase(file);
        }
        return SQLiteDatabase.openDatabase(file.getPath(), null, SQLiteDatabase.OPEN_READWRITE);
    }

    private void copyDataBase(File file)
    {
        // The database folder may not exist yet on a fresh install, and FileOutputStream fails if
        // the parent folder is missing.
        file.getParentFile().mkdirs();
        try (InputStream in = mContext.getAssets().open(name);
             OutputStream out = new FileOutputStream(file))
        {
            byte[] buffer = new byte[8192];
            int length;
            // read returns -1 at end of stream, which ends the loop.
            while ((length = in.read(buffer)) > 0)
            {
                out.write(buffer, 0, length);
            }
        }
        catch (IOException e)
        {
            // Turns an IOException, such as an asset missing under this name, into an unchecked
            // failure, so openDataBase declares no exception.
            throw new RuntimeException("Cannot copy database " + name, e);
        }
    }
}
