package com.yixia.ytb.datalayer.api;

import com.yixia.ytb.datalayer.entities.ConfigCustomWrapper;
import com.yixia.ytb.datalayer.entities.ConfigDataWrapper;
import com.yixia.ytb.datalayer.entities.ServerDataResult;

import java.util.Map;

import retrofit2.z.e_2;
import retrofit2.z.o_2;

/**
 * Endpoint paths are relative, so they resolve against the base URL of whichever client builds
 * this interface.
 */
public interface ConfigApi {
    @e_2
    @o_2("v1/config/global")
    retrofit2.d_2<ServerDataResult<ConfigDataWrapper>> fetchGlobalConfig(@retrofit2.z.d_2 Map<String, Object> map);

    @e_2
    @o_2("v1/config/custom")
    retrofit2.d_2<ServerDataResult<ConfigCustomWrapper>> fetchCustomConfig(@retrofit2.z.d_2 Map<String, Object> map);

    /**
     * Same path and response type as fetchCustomConfig.
     */
    @e_2
    @o_2("v1/config/custom")
    retrofit2.d_2<ServerDataResult<ConfigCustomWrapper>> fetchCustomConfigAlt(@retrofit2.z.d_2 Map<String, Object> map);


    /**
     * The upload reply reuses the custom-config wrapper type.
     */
    @e_2
    @o_2("v1/config/upload.json")
    retrofit2.d_2<ServerDataResult<ConfigCustomWrapper>> uploadCustomConfig(@retrofit2.z.d_2 Map<String, Object> map);
}
