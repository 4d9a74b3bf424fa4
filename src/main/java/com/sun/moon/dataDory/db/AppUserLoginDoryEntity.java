/*
 * ObjectBox entity storing one user name and password pair. The id starts at 0, and ObjectBox
 * assigns a new one when the object is first put.
 */
package com.sun.moon.dataDory.db;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

/**
 * 登录过的账号（邮箱和密码）
 *
 */
@Entity
public class AppUserLoginDoryEntity {
    @Id
    public long id;
    public String userName;
    public String password;

    public AppUserLoginDoryEntity(String userName, String password) {
        this.userName = userName;
        this.password = password;
    }

    /**
     * ObjectBox builds objects read from the store through this no-argument constructor, since the
     * other constructor does not take the id.
     */
    public AppUserLoginDoryEntity(){

    }

    public String getUserName() {
        return userName;
    }

    public String getPassword() {
        return password;
    }
}
