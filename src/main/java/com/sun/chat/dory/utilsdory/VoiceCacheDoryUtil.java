/*
 * Lazily creates and keeps one HttpProxyCacheServer per instance, with a 1 GiB cache limit and
 * cache file names from FileNameDoryGenerator.
 */
package com.sun.chat.dory.utilsdory;

import android.content.Context;

import com.danikula.videocache.HttpProxyCacheServer;

/**
 * 语音播放缓存
 */
public class VoiceCacheDoryUtil {

    //缓存代理器，注意！这个代理器大小限定为1g！这意味着缓存超过1g的文件会自动进行删除以腾出空间缓存新音频。
    public HttpProxyCacheServer proxy;

    /**
     * 创建HttpProxyCacheServer
     */
    public HttpProxyCacheServer newProxy(Context context) {
        return new HttpProxyCacheServer.Builder(context)
                .maxCacheSize(1024L * 1024 * 1024)       // 1 Gb for cache
                .fileNameGenerator(new FileNameDoryGenerator())
                .build();
    }

    /**
     * Only the first call's context builds the proxy; later calls return the same object, whatever
     * context they pass.
     */
    public HttpProxyCacheServer getProxy(Context context) {
        return proxy == null ? (proxy = newProxy(context)) : proxy;
    }

}
