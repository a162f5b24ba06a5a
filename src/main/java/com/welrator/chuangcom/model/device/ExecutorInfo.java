/*
 * Describes a person who can be given a task, with name, photo and roles. Everything it gets from
 * the data can only be read; only the check flag has a setter, for the screen to toggle.
 */
package com.welrator.chuangcom.model.device;

import java.util.List;

/**
 * 可选的任务执行人。check 为界面勾选状态，不来自服务器。
 */
public class ExecutorInfo {
    private String id;
    private String username;
    private String photoUrl;
    /**
     * This has no setter and no constructor, so this class never replaces the list.
     */
    private List<RolesBean> roles;
    private boolean check;

    public String getId() {
        return id;
    }

    public String getUsername() {
        return username;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public List<RolesBean> getRoles() {
        return roles;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    /**
     * 执行人的角色。
     */
    public static class RolesBean {
        private String roleName;

        public String getRoleName() {
            return roleName;
        }
    }
}
