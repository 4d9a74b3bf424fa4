package com.sun.moon.dataDory.bean;

/*同 SendGiftResultDoryBean（默认礼物按钮使用的名字）*/
public class SendGiftResultBeanDory extends SendGiftResultDoryBean {
}
