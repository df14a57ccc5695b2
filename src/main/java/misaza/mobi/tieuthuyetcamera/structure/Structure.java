/*
 * Plain data holders for rows read from the database, with public fields and no constructors, plus
 * one string check.
 */
package misaza.mobi.tieuthuyetcamera.structure;

public class Structure
{
    public static class TacGia
    {
        public String id;
        public String ten_tac_gia;
    }
    public static class Truyen
    {
        public String id;
        public String ten_tac_gia;
        public String truyen;
        public String type;
    }

    public static class TrichDan
    {
        public String id;
        public String id_truyen;
        public String trich_dan;
        public String file_anh;
    }

    public static class Icon
    {
        public String id;
        public String ten;
        public String file_anh;
        public String status;
    }

    /**
     * image is an int and stays 0 unless set; InitData_Sticker_Text fills only name and status.
     */
    public static  class ContentSticker
    {
        public String name;
        public String status;
        public int image;
    }

    public static class StringUtils
    {

        /**
         * Returns true for null or "" and false for anything else, including whitespace such as "
         * "; the boxed result is never null.
         */
        public static Boolean isNullOrEmpty(String myString)
        {
            if(myString != null &&  !"".equals(myString))
            {
                return false;
            }
            else
                return true;
        }
    }

}
