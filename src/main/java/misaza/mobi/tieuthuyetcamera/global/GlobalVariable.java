/*
 * Holds app-wide state in static fields: the four lists read from the database plus the current
 * selections and session values that screens share. onCreate records the Application instance and
 * fills the lists through InitData before any activity runs, so the list getters return null only
 * if read before that. All getters and setters are plain static reads and writes with no copying
 * or checks, and the list and current_ fields are also public, so direct writes have the same
 * effect as the setters.
 */
package misaza.mobi.tieuthuyetcamera.global;

import android.app.Application;
import android.graphics.Bitmap;

import misaza.mobi.tieuthuyetcamera.init.InitData;
import misaza.mobi.tieuthuyetcamera.structure.Structure;

import java.util.ArrayList;

public class GlobalVariable extends Application {
    /**
     * Each list is replaced wholesale by InitData on every load, never appended to, so a reference
     * taken earlier keeps pointing at the old list.
     */
    public static  ArrayList<Structure.TacGia> list_tacgia;
    public static  ArrayList<Structure.Truyen> list_truyen;
    public static  ArrayList<Structure.TrichDan> list_trichdan;
    public static  ArrayList<Structure.Icon> list_icon;
    public static  int current_drawable = 0;
    public static  String current_tacgia;
    public static  String current_truyen;
    public static  String current_trichdan;
    /**
     * SessionLetter, isScreen and UseApp start at 0, 0 and false; in the shown code only their
     * setters change them.
     */
    private static int SessionLetter;
    private static String currentPathImage;
    private static int isScreen = 0;
    private static boolean UseApp = false;
    /**
     * Null until onCreate runs; getInstance returns whatever is stored here, so callers before
     * that point get null.
     */
    private static GlobalVariable instance = null;
    /**
     * The static reference keeps the Bitmap reachable until setSessionImage replaces it, for
     * example with null.
     */
    private static Bitmap SessionImage;

    public static String getCurrentPathImage() {
        return currentPathImage;
    }

    public static void setCurrentPathImage(String currentPathImage) {
        GlobalVariable.currentPathImage = currentPathImage;
    }

    public static int getIsScreen() {
        return isScreen;
    }

    public static void setIsScreen(int isScreen) {
        GlobalVariable.isScreen = isScreen;
    }

    public static ArrayList<Structure.Icon> getList_icon() {
        return list_icon;
    }

    public static void setList_icon(ArrayList<Structure.Icon> list_icon) {
        GlobalVariable.list_icon = list_icon;
    }

    public static int getCurrent_drawable() {
        return current_drawable;
    }

    public static void setCurrent_drawable(int current_drawable) {
        GlobalVariable.current_drawable = current_drawable;
    }

    public static String getCurrent_tacgia() {
        return current_tacgia;
    }

    public static void setCurrent_tacgia(String current_tacgia) {
        GlobalVariable.current_tacgia = current_tacgia;
    }

    public static String getCurrent_truyen() {
        return current_truyen;
    }

    public static void setCurrent_truyen(String current_truyen) {
        GlobalVariable.current_truyen = current_truyen;
    }

    public static String getCurrent_trichdan() {
        return current_trichdan;
    }

    public static void setCurrent_trichdan(String current_trichdan) {
        GlobalVariable.current_trichdan = current_trichdan;
    }

    @Override
    public void onCreate()
    {
        super.onCreate();
        // The instance is stored before the data load, so getInstance already returns it while
        // InitData runs.
        instance = this;
        // The novel data is loaded once, here, so every screen finds the lists filled.
        InitData.InitData_NgonTinh(this);
    }

    public static GlobalVariable getInstance()
    {
        return instance;
    }

    public static ArrayList<Structure.TacGia> getList_tacgia() {
        return list_tacgia;
    }

    public static void setList_tacgia(ArrayList<Structure.TacGia> list_tacgia) {
        GlobalVariable.list_tacgia = list_tacgia;
    }

    public static ArrayList<Structure.Truyen> getList_truyen() {
        return list_truyen;
    }

    public static void setList_truyen(ArrayList<Structure.Truyen> list_truyen) {
        GlobalVariable.list_truyen = list_truyen;
    }

    public static ArrayList<Structure.TrichDan> getList_trichdan() {
        return list_trichdan;
    }

    public static void setList_trichdan(ArrayList<Structure.TrichDan> list_trichdan) {
        GlobalVariable.list_trichdan = list_trichdan;
    }

    public static int getSessionLetter() {
        return SessionLetter;
    }

    public static void setSessionLetter(int sessionLetter) {
        SessionLetter = sessionLetter;
    }

    public static boolean getSessionUseApp() {
        return UseApp;
    }

    public static void setSessionUseApp(boolean useApp) {
        UseApp = useApp;
    }

    public static Bitmap getSessionImage() {
        return SessionImage;
    }

    public static void setSessionImage(Bitmap sessionImage) {
        SessionImage = sessionImage;
    }
}
