package com.calnovo.baseapplication.common.domain.model

/** A titled list of issues or stories; [code] names it to the back end, [type] tells its items apart. */
class CalnovoBaseList(var name: String?, var type: String?, val code: String, val items: List<CalnovoBaseRecyclerItem>)
