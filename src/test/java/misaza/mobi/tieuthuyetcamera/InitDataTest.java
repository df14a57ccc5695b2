/*
 * Checks the data InitData loads from the bundled database into GlobalVariable lists. The first
 * test makes no load call, so it expects the lists filled when the app starts, rows in id order
 * with columns mapped. The second edits the database copy to show that a later load reads the
 * copy; the others check the text sticker list and isNullOrEmpty.
 */
package misaza.mobi.tieuthuyetcamera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.database.sqlite.SQLiteDatabase;

import misaza.mobi.tieuthuyetcamera.global.GlobalVariable;
import misaza.mobi.tieuthuyetcamera.init.InitData;
import misaza.mobi.tieuthuyetcamera.structure.Structure;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class InitDataTest {

    /**
     * Reads each row's public id field by reflection, so one helper serves every row type.
     */
    private static List<String> ids(List<?> rows) throws Exception {
        List<String> ids = new ArrayList<String>();
        for (Object row : rows) {
            ids.add((String) row.getClass().getField("id").get(row));
        }
        return ids;
    }

    @Test
    public void appStartLoadsTablesInIdOrder() throws Exception {
        assertEquals(List.of("1", "2"), ids(GlobalVariable.getList_tacgia()));
        assertEquals(List.of("1", "2", "3"), ids(GlobalVariable.getList_truyen()));
        assertEquals(List.of("1", "2", "3"), ids(GlobalVariable.getList_trichdan()));
        assertEquals(List.of("1", "2"), ids(GlobalVariable.getList_icon()));
        // get(2) is the row with id 3, given the id order checked above.
        Structure.TrichDan quote = GlobalVariable.getList_trichdan().get(2);
        assertEquals("ngontinh_3", quote.file_anh);
        assertEquals("2", quote.id_truyen);
        assertEquals("Mộc Hạ An", GlobalVariable.getList_truyen().get(0).ten_tac_gia);
        assertEquals("icon_sao", GlobalVariable.getList_icon().get(0).file_anh);
    }

    @Test
    public void laterStartsReadTheCopyNotTheAsset() throws Exception {
        // Opens the copy made at app start directly; removing author 2 there shows whether the
        // next load reads the copy or the asset.
        SQLiteDatabase copy = SQLiteDatabase.openDatabase(RuntimeEnvironment.getApplication()
                .getDatabasePath("DB_ngontinh.sqlite").getPath(), null, SQLiteDatabase.OPEN_READWRITE);
        copy.delete("DB_ngontinh_tacgia", "id = ?", new String[] { "2" });
        copy.close();
        InitData.InitData_NgonTinh(RuntimeEnvironment.getApplication());
        // Only id 1 remains, so the load read the edited copy and did not copy the asset again.
        assertEquals(List.of("1"), ids(GlobalVariable.getList_tacgia()));
    }

    @Test
    public void stickerTextHasOneStickerPerAuthor() {
        ArrayList<Structure.ContentSticker> stickers = InitData.InitData_Sticker_Text();
        assertEquals(2, stickers.size());
        assertEquals("Lam Tuyết Vy", stickers.get(1).name);
        assertEquals("2", stickers.get(1).status);
        // The test expects a text sticker to carry image 0, with its author name and status.
        assertEquals(0, stickers.get(1).image);
    }

    @Test
    public void nullOrEmptyOnlyForNullAndEmpty() {
        assertTrue(Structure.StringUtils.isNullOrEmpty(null));
        assertTrue(Structure.StringUtils.isNullOrEmpty(""));
        // A single space counts as not empty, so no trimming happens.
        assertFalse(Structure.StringUtils.isNullOrEmpty(" "));
    }
}
