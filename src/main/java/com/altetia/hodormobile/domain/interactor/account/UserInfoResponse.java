/*
 * Groups empty nested static classes for the user info response: one for realm access, and one for
 * resource access with its own nested per-resource classes.
 */
package com.altetia.hodormobile.domain.interactor.account;

public class UserInfoResponse {


    public static class RealmAccessBean {
    }

    public static class ResourceAccessBean {
        public static class HodorappBean {
        }

        public static class AccountBean {
        }

        public static class RealmmanagementBean {
        }
    }
}
