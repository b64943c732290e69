package com.dalveno.generic.dto;

import java.util.List;

/** The signed-in user as the user-data reply gives it, with the names of the permissions granted. */
public class UserDTO extends BaseEntityDTO {

    private OrganizationDTO organization;
    private List<String> permissionList;

    public OrganizationDTO getOrganization() {
        return organization;
    }

    public List<String> getPermissionList() {
        return permissionList;
    }
}
