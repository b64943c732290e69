/*
 * Both methods hit the same templated path: the collection name fills {collection}, and the
 * declared response type decides which element class the converter builds.
 */
package api;

import com.dalveno.generic.dto.BaseEntityDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.dto.UserRoleDTO;
import com.dalveno.generic.response.ListResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Path;

/** The list endpoints of the reference data the sync screen downloads: POST {collection}/list. */
public interface ReferenceListApi {

    /**
     * Elements are parsed as BaseEntityDTO, so only that class's fields are read.
     */
    @POST("{collection}/list")
    Call<ListResponse<BaseEntityDTO>> list(@Path("collection") String collection, @Body SearchCriteriaDTO criteria);

    /**
     * Sends the same request as list, but the rows are parsed as UserRoleDTO.
     */
    @POST("{collection}/list")
    Call<ListResponse<UserRoleDTO>> userRoles(@Path("collection") String collection, @Body SearchCriteriaDTO criteria);
}
