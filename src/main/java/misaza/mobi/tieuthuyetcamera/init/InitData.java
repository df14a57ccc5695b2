/*
 * Loads the DB_ngontinh.sqlite database into the static lists of GlobalVariable. InitData_NgonTinh
 * opens the database into the shared static field and then runs the four table loaders, each of
 * which queries every row of one table ordered by id, copies the columns into Structure objects
 * and publishes a fresh list through a setter. The loaders depend on that shared field, so they
 * only work after InitData_NgonTinh has set it, and InitData_Sticker_Text in turn reads the list
 * built by InitData_TacGia.
 */
package misaza.mobi.tieuthuyetcamera.init;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import misaza.mobi.tieuthuyetcamera.database.DataBaseHelper;
import misaza.mobi.tieuthuyetcamera.global.GlobalVariable;
import misaza.mobi.tieuthuyetcamera.structure.Structure;

import java.util.ArrayList;

public class InitData
{
    /**
     * Set by InitData_NgonTinh; every loader below queries through it, and while it is still null
     * a loader call throws NullPointerException.
     */
    private static SQLiteDatabase database;

    public static void InitData_NgonTinh(Context mContext)
    {
        // Passing getApplicationContext() rather than mContext itself ties the helper to the
        // application, whatever kind of Context the caller is.
        DataBaseHelper dbOpenHelper = new DataBaseHelper(mContext.getApplicationContext(),"DB_ngontinh.sqlite");
        database = dbOpenHelper.openDataBase();

        InitData_TacGia();
        InitData_Truyen();
        InitData_TrichDan();
        InitData_Icon();
    }
    public static void InitData_TacGia()
    {
        Structure.TacGia tacgia;
        ArrayList<Structure.TacGia> list = new ArrayList<Structure.TacGia>();

        String[] columns = new String[] {
                "id",
                "ten_tac_gia"
        };
        Cursor cursor= database.query(
                "DB_ngontinh_tacgia",
                columns,
                null,
                null,
                null,
                null,
                "id");

        // moveToFirst followed by the isAfterLast check skips the do-while on an empty table, so
        // an empty ArrayList, not null, is published.
        cursor.moveToFirst();
        if(!cursor.isAfterLast())
        {
            do{
                tacgia = new Structure.TacGia();
                // getString indexes follow the columns array order, so reordering that array
                // without changing these indexes would put values into the wrong fields.
                tacgia.id = cursor.getString(0);
                tacgia.ten_tac_gia = cursor.getString(1);
                list.add(tacgia);
            }while(cursor.moveToNext());
        }
        cursor.close();
        GlobalVariable.setList_tacgia(list);
    }

    public static void InitData_Truyen()
    {
        Structure.Truyen truyen;
        ArrayList<Structure.Truyen> list = new ArrayList<Structure.Truyen>();

        String[] columns = new String[] {
                "id",
                "truyen",
                "tac_gia",
                "type"
        };
        Cursor cursor= database.query(
                "DB_ngontinh_truyen",
                columns,
                null,
                null,
                null,
                null,
                "id");

        cursor.moveToFirst();
        if(!cursor.isAfterLast())
        {
            do{
                truyen = new Structure.Truyen();
                truyen.id = cursor.getString(0);
                truyen.truyen = cursor.getString(1);
                // Column tac_gia is stored in the field ten_tac_gia.
                truyen.ten_tac_gia = cursor.getString(2);
                truyen.type = cursor.getString(3);
                list.add(truyen);
            }while(cursor.moveToNext());
        }
        cursor.close();
        GlobalVariable.setList_truyen(list);
    }
    public static void InitData_TrichDan()
    {
        Structure.TrichDan trichdan;
        ArrayList<Structure.TrichDan> list = new ArrayList<Structure.TrichDan>();

        String[] columns = new String[] {
                "id",
                "trich_dan",
                "file_anh",
                "id_truyen"
        };
        Cursor cursor= database.query(
                "DB_ngontinh_trichdan",
                columns,
                null,
                null,
                null,
                null,
                "id");

        cursor.moveToFirst();
        if(!cursor.isAfterLast())
        {
            do{
                trichdan = new Structure.TrichDan();
                trichdan.id = cursor.getString(0);
                trichdan.trich_dan = cursor.getString(1);
                // Only this loader prefixes the stored image name: a file_anh value of abc becomes
                // ngontinh_abc, while InitData_Icon keeps its file_anh as read.
                trichdan.file_anh = "ngontinh_" + cursor.getString(2);
                trichdan.id_truyen = cursor.getString(3);
                list.add(trichdan);
            }while(cursor.moveToNext());
        }
        cursor.close();
        GlobalVariable.setList_trichdan(list);
    }

    public static void InitData_Icon()
    {
        Structure.Icon icon;
        ArrayList<Structure.Icon> list = new ArrayList<Structure.Icon>();

        String[] columns = new String[] {
                "id",
                "ten",
                "file_anh",
                "status"
        };
        Cursor cursor= database.query(
                "DB_ngontinh_icon",
                columns,
                null,
                null,
                null,
                null,
                "id");

        cursor.moveToFirst();
        if(!cursor.isAfterLast())
        {
            do{
                icon = new Structure.Icon();
                icon.id = cursor.getString(0);
                icon.ten = cursor.getString(1);
                icon.file_anh = cursor.getString(2);
                icon.status = cursor.getString(3);
                list.add(icon);
            }while(cursor.moveToNext());
        }
        cursor.close();

        Log.d("Success","icon_list");
        GlobalVariable.setList_icon(list);
    }

    /**
     * Builds a new list with one ContentSticker per entry of list_tacgia, in that list's order,
     * taking name from ten_tac_gia and status from id; image is never set and stays 0. If
     * InitData_TacGia has not run, list_tacgia is null and size() throws NullPointerException; an
     * empty list gives an empty result.
     */
    public static ArrayList<Structure.ContentSticker> InitData_Sticker_Text()
    {
        ArrayList<Structure.ContentSticker> array = new ArrayList<Structure.ContentSticker>();
        ArrayList<Structure.TacGia> list_tacgia = GlobalVariable.getList_tacgia();

        for (int i = 0 ; i < list_tacgia.size() ; i++)
        {
            Structure.ContentSticker sticker = new Structure.ContentSticker();
            sticker.name = list_tacgia.get(i).ten_tac_gia;
            sticker.status = list_tacgia.get(i).id;
            array.add(sticker);
        }
        return array;
    }

}
