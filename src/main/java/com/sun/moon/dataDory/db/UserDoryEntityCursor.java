/*
 * Writes UserDoryEntity objects into an ObjectBox store. put cannot fit all sixteen non-id values
 * in one native call, so it sends them in three collect calls on the same cursor. The first is
 * flagged PUT_FLAG_FIRST and the middle one carries no flag. Only the last is flagged
 * PUT_FLAG_COMPLETE, passes the entity's id and returns the id the store assigns. The property ids
 * sent are read once from UserDoryEntity_.
 */
package com.sun.moon.dataDory.db;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

/**
 * Cursor class for UserDoryEntity.
 */
public final class UserDoryEntityCursor extends Cursor<UserDoryEntity> {
    public static final class Factory implements CursorFactory<UserDoryEntity> {
        @Override
        public Cursor<UserDoryEntity> createCursor(Transaction tx, long cursor, BoxStore boxStoreForEntities) {
            return new UserDoryEntityCursor(tx, cursor, boxStoreForEntities);
        }
    }

    private static final UserDoryEntity_.UserDoryEntityIdGetter ID_GETTER = UserDoryEntity_.__ID_GETTER;

    /**
     * Copied from the Property ids in UserDoryEntity_, which do not follow field order; nickName,
     * for example, is written under property id 3.
     */
    private final static int __ID_nickName = UserDoryEntity_.nickName.id;
    private final static int __ID_country = UserDoryEntity_.country.id;
    private final static int __ID_age = UserDoryEntity_.age.id;
    private final static int __ID_totalCost = UserDoryEntity_.totalCost.id;
    private final static int __ID_uid = UserDoryEntity_.uid.id;
    private final static int __ID_vipStrExpiredDate = UserDoryEntity_.vipStrExpiredDate.id;
    private final static int __ID_gender = UserDoryEntity_.gender.id;
    private final static int __ID_totalDiamonds = UserDoryEntity_.totalDiamonds.id;
    private final static int __ID_online = UserDoryEntity_.online.id;
    private final static int __ID_balance = UserDoryEntity_.balance.id;
    private final static int __ID_userLevel = UserDoryEntity_.userLevel.id;
    private final static int __ID_vipExpiredDate = UserDoryEntity_.vipExpiredDate.id;
    private final static int __ID_vipMember = UserDoryEntity_.vipMember.id;
    private final static int __ID_role = UserDoryEntity_.role.id;
    private final static int __ID_loginToken = UserDoryEntity_.loginToken.id;
    private final static int __ID_avatar = UserDoryEntity_.avatar.id;


    public UserDoryEntityCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, UserDoryEntity_.__INSTANCE, boxStore);
    }

    @Override
    public long getId(UserDoryEntity entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public long put(UserDoryEntity entity) {
        String nickName = entity.getNickName();
        // A property id of 0 marks a slot as unused, so a null string, and below a null boxed
        // number, is left out of the record.
        int __id1 = nickName != null ? __ID_nickName : 0;
        String country = entity.getCountry();
        int __id2 = country != null ? __ID_country : 0;
        String vipStrExpiredDate = entity.getVipStrExpiredDate();
        int __id6 = vipStrExpiredDate != null ? __ID_vipStrExpiredDate : 0;
        String loginToken = entity.getLoginToken();
        int __id16 = loginToken != null ? __ID_loginToken : 0;

        // Carries only the four string values, one per string slot; the id argument is 0 because
        // only the final call supplies the entity's id.
        collect400000(cursor, 0, PUT_FLAG_FIRST, __id1, nickName, __id2, country, __id6, vipStrExpiredDate, __id16, loginToken);
        String avatar = entity.getAvatar();
        int __id17 = avatar != null ? __ID_avatar : 0;
        Long totalCost = entity.getTotalCost();
        int __id4 = totalCost != null ? __ID_totalCost : 0;
        Long totalDiamonds = entity.getTotalDiamonds();
        int __id9 = totalDiamonds != null ? __ID_totalDiamonds : 0;
        Integer age = entity.getAge();
        int __id3 = age != null ? __ID_age : 0;
        Integer gender = entity.getGender();
        int __id8 = gender != null ? __ID_gender : 0;
        Integer online = entity.getOnline();
        int __id11 = online != null ? __ID_online : 0;


        // Puts avatar in the first string slot, then totalCost, uid and totalDiamonds in the long
        // slots and age, gender and online in the int slots. Each guard picks the literal 0 when
        // its id is 0, so a null Long or Integer is never unboxed, which would throw
        // NullPointerException.
        collect313311(cursor, 0, 0, __id17, avatar, 0, null, 0, null, 0, null, __id4, __id4 != 0 ? totalCost : 0,
                __ID_uid, entity.uid,
                __id9, __id9 != 0 ? totalDiamonds : 0,
                __id3, __id3 != 0 ? age : 0,
                __id8, __id8 != 0 ? gender : 0,
                __id11, __id11 != 0 ? online : 0,
                0, 0,
                0, 0);

        Long balance = entity.getBalance();
        int __id7 = balance != null ? __ID_balance : 0;
        Integer role = entity.getRole();
        int __id15 = role != null ? __ID_role : 0;
        // Closes the record with balance, vipExpiredDate and userLevel in the long slots, and role
        // and vipMember in the int slots, with vipMember sent as 1 or 0. This call returns the id
        // in effect.
        long __assignedId = collect313311(cursor, entity.id,
                PUT_FLAG_COMPLETE, 0, null, 0, null,
                0, null, 0, null,
                __id7, __id7 != 0 ? balance : 0,
                __ID_vipExpiredDate, entity.getVipExpiredDate(),
                __ID_userLevel, entity.getUserLevel(),
                __id15, __id15 != 0 ? role : 0,
                __ID_vipMember, entity.isVipMember() ? 1 : 0,
                0, 0,
                0, 0,
                0, 0);
        // Storing the assigned id on the entity lets getId and later puts see it.
        entity.id = __assignedId;
        return __assignedId;
    }

}
