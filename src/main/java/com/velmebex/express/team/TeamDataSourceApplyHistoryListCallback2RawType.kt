package com.velmebex.express.team

import com.google.gson.reflect.TypeToken

/**
 * Gson reads Any from this subclass's type argument, so getType yields Object.
 */
class TeamDataSourceApplyHistoryListCallback2RawType : TypeToken<Any>()
