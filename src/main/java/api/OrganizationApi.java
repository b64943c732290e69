/*
 * Reads an organization by an id placed in the path, and reads settings with no parameters at all.
 */
package api;

import com.dalveno.generic.response.OrganizationDetailsResponse;
import com.dalveno.generic.response.OrganizationSettingsResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;

public interface OrganizationApi {

    @GET("organization/details/{id}")
    Call<OrganizationDetailsResponse> getDetails(@Path("id") Long id);

    /** The settings of the signed-in user's organization. */
    @GET("organization-settings/details")
    Call<OrganizationSettingsResponse> getSettings();
}
