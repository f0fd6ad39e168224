package com.fb.bx.wukong.utils;

import com.fb.bx.wukong.entry.CategoryListItem;
import com.fb.bx.wukong.entry.UserSyncInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * What the screens share in memory: the synced profile and the video categories.
 */
public class CacheUtil {

    private static final CacheUtil INSTANCE = new CacheUtil();

    private UserSyncInfo userSyncInfo = new UserSyncInfo();
    private List<CategoryListItem> videoTypeList = new ArrayList<>();

    public static CacheUtil getInstance() {
        return INSTANCE;
    }

    /** Never null: before the first sync, a profile with the defaults. */
    public UserSyncInfo getUserSyncInfo() {
        return userSyncInfo;
    }

    public void setUserSyncInfo(UserSyncInfo userSyncInfo) {
        this.userSyncInfo = userSyncInfo;
    }

    public List<CategoryListItem> getVideoTypeList() {
        return videoTypeList;
    }

    public void setVideoTypeList(List<CategoryListItem> videoTypeList) {
        this.videoTypeList = videoTypeList;
    }
}
