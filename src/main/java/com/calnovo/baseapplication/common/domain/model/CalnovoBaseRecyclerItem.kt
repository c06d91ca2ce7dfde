package com.calnovo.baseapplication.common.domain.model

/** An item of a titled list: an issue or a story. */
interface CalnovoBaseRecyclerItem
