/*
 * Tests the local store behind ObjectBoxDory. Login accounts are listed, found by exact name and
 * deleted; the user-info record is read back, replaced by its id and deleted; gifts are filtered
 * by type. A plain Application runs instead of the app's own, and each test first opens the store
 * with init. The asserted counts (2 accounts, 2 gifts) assume the store holds nothing else when a
 * test starts.
 */
package com.land.chat.dory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.land.chat.dory.testing.AppRobolectricTestRunner;
import com.sun.moon.dataDory.ObjectBoxDory;
import com.sun.moon.dataDory.db.AppUserLoginDoryEntity;
import com.sun.moon.dataDory.db.GiftsDoryEntity;
import com.sun.moon.dataDory.db.UserDoryEntity;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The local store (ObjectBoxDory over the generated ObjectBox code): what the app puts comes back. */
@RunWith(AppRobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ObjectBoxDoryTest {

    @Before
    public void openStore() {
        // Every put and query below depends on the store being opened here first.
        ObjectBoxDory.init(RuntimeEnvironment.getApplication());
    }

    @Test
    public void loginAccountsAreListedFoundByNameAndDeleted() {
        ObjectBoxDory.putLoginUserDory(new AppUserLoginDoryEntity("a@dory.com", "pw-a"));
        ObjectBoxDory.putLoginUserDory(new AppUserLoginDoryEntity("b@dory.com", "pw-b"));

        List<AppUserLoginDoryEntity> all = ObjectBoxDory.queryAllLoginUserDory();
        assertEquals(2, all.size());
        assertEquals("a@dory.com", all.get(0).getUserName());
        assertEquals("pw-b", all.get(1).getPassword());

        AppUserLoginDoryEntity b = ObjectBoxDory.queryUserLoginDory("b@dory.com");
        assertEquals("pw-b", b.getPassword());
        assertNull(ObjectBoxDory.queryUserLoginDory("B@dory.com"));

        // Deletion takes the entity that the query returned.
        ObjectBoxDory.deleteLoginUserDory(b);
        assertNull(ObjectBoxDory.queryUserLoginDory("b@dory.com"));
        assertEquals(1, ObjectBoxDory.queryAllLoginUserDory().size());
    }

    @Test
    public void userInfoComesBackAndIsReplacedByItsId() {
        // Per the assertions below, 120 is the balance and 23 is the age.
        UserDoryEntity user = new UserDoryEntity(120L, 30L, 1, 1, 2, 23);
        user.setUid(10001);
        user.setNickName("Dory");
        user.setVipMember(true);
        // An epoch value in milliseconds, checked to round-trip as a long.
        user.setVipExpiredDate(1700000000000L);
        user.setUserLevel(3);
        ObjectBoxDory.putUserInfoDory(user);

        UserDoryEntity stored = ObjectBoxDory.queryUserInfoDory();
        assertEquals(10001, stored.getUid());
        assertEquals("Dory", stored.getNickName());
        assertEquals(Long.valueOf(120), stored.getBalance());
        assertEquals(Integer.valueOf(23), stored.getAge());
        assertTrue(stored.isVipMember());
        assertEquals(1700000000000L, stored.getVipExpiredDate());
        assertEquals(3, stored.getUserLevel());
        // A field that was never set comes back as null.
        assertNull(stored.getCountry());

        // The stored entity already carries the id the store gave it, so putting it again replaces
        // the record. The next query shows 80, not 120.
        stored.setBalance(80L);
        ObjectBoxDory.putUserInfoDory(stored);
        assertEquals(Long.valueOf(80), ObjectBoxDory.queryUserInfoDory().getBalance());

        ObjectBoxDory.deleteUserInfoDory();
        assertNull(ObjectBoxDory.queryUserInfoDory());
    }

    @Test
    public void userWithAnIdTheStoreNeverGaveIsNotStored() {
        UserDoryEntity user = new UserDoryEntity();
        // The store never issued id 7, and the query afterwards shows that put stored nothing.
        user.id = 7;
        ObjectBoxDory.putUserInfoDory(user);
        assertNull(ObjectBoxDory.queryUserInfoDory());
    }

    @Test
    public void giftsAreQueriedByType() {
        GiftsDoryEntity rose = new GiftsDoryEntity("30016", 0, 10, "icon", "res", "rose", 0, 0);
        GiftsDoryEntity lucky = new GiftsDoryEntity("30021", 1, 99, "icon", "res", "lucky", 1, 0);
        // Type is set through the setter before the put, and queryGiftListDory(1) filters on it.
        lucky.setType(1);
        ObjectBoxDory.putGiftDory(rose);
        ObjectBoxDory.putGiftDory(lucky);

        List<GiftsDoryEntity> luckyGifts = ObjectBoxDory.queryGiftListDory(1);
        assertEquals(1, luckyGifts.size());
        assertEquals("30021", luckyGifts.get(0).getGiftId());
        assertEquals(99, luckyGifts.get(0).getDiamond());
        // The overload without arguments returns the gifts of every type.
        assertEquals(2, ObjectBoxDory.queryGiftListDory().size());
    }
}
