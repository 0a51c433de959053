/*
 * TypeToken for ResponseData<*>, used after the callback's first token fails.
 */
package com.velmebex.express.team

import com.google.gson.reflect.TypeToken

class TeamDataSourceCheckCompanyInviteCallback2ResponseType : TypeToken<com.velmebex.core.net.ResponseData<*>>()
