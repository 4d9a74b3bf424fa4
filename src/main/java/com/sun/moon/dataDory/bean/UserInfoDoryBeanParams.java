/*
 * Profile-edit parameters. nickName, intro and avatar have getters and setters. birthday has only
 * a setter and is a boxed Long, so it stays null until set. Any field left unset is null, which
 * marks it as absent.
 */
package com.sun.moon.dataDory.bean;

/*修改用户信息参数，每次只带要修改的一项*/
public class UserInfoDoryBeanParams extends BaseDoryBean {
    private String nickName;
    private String intro;
    private String avatar;
    private Long birthday;

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setBirthday(Long birthday) {
        this.birthday = birthday;
    }
}
