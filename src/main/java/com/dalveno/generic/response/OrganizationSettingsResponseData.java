package com.dalveno.generic.response;

import java.util.Map;

/** The organization's settings, as the server names them. */
public class OrganizationSettingsResponseData {

    private Map<String, Object> organizationSettings;

    public Map<String, Object> getOrganizationSettings() {
        return organizationSettings;
    }
}
