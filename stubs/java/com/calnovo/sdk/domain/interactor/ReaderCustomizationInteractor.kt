// Stand-in for the reader SDK's customization interactor: it keeps the how-to-navigate options
// it is given (all of them, in this order, until then).
package com.calnovo.sdk.domain.interactor

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class ReaderCustomizationInteractor @Inject constructor() {

    enum class HowToNavigateOption { TAP_ON, SWIPE, PDF_MODE, TEXT_MODE, TEXT_TOOLS, BOOKMARK, CONTENT_OVERVIEW }

    private var options: List<HowToNavigateOption> = HowToNavigateOption.values().toList()

    fun setHowToNavigateOptions(options: List<HowToNavigateOption>) {
        this.options = options
    }

    fun getHowToNavigateOptions(): List<HowToNavigateOption> = options
}
