/*
 * Builds the server base URL once from a system property, falling back to a fixed default, and
 * derives the policy-page and upload-token URLs from it.
 */
package com.sun.chat.dory.networkdory;

public interface ApiDoryService {


    /**
     * Interface fields are static and final, so the property is read once when the interface is
     * first initialized; changing it later has no effect.
     */
    String hostDory = getUrl();
    String URL_PRIVACY_POLICY = hostDory + "/chat/privacy-policy";
    String URL_TERM_SERVICE = hostDory + "/chat/terms-conditions";
    String URL_CHILD_SAFETY = hostDory + "/chat/child-policy";
    String aliOssDory = hostDory + "/journey/dory/oss/new-token";


    static String getUrl() {

        return System.getProperty("dory.api.url", "https://api.example");


    }


}
