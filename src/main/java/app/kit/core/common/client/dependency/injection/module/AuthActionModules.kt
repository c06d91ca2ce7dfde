/*
 * Three Dagger modules that build the presenters for the sign-in views; none is scoped, so each
 * injection gets a new presenter. All read ResourcesRepository from the graph. Auth0Presenter also
 * takes the Activity and the others an AppNavigator, both supplied by ActivityModule in the
 * components that use these modules.
 */
package app.kit.core.common.client.dependency.injection.module

import android.app.Activity
import com.calnovo.baseapplication.common.presentation.authentication.view.custom.Auth0Presenter
import com.calnovo.baseapplication.common.presentation.authentication.view.custom.FhPartialSignUpPresenter
import com.calnovo.baseapplication.common.presentation.authentication.view.custom.FhSignInPresenter
import com.calnovo.baseapplication.common.presentation.authentication.view.custom.ZenithPresenter
import com.calnovo.baseapplication.navigation.AppNavigator
import com.calnovo.configuration.domain.repository.resources.ResourcesRepository
import dagger.Module
import dagger.Provides

/** The presenters of the sign-in option views. */
@Module
class Auth0AuthModule {
    /**
     * Takes the raw Activity rather than a navigator, unlike the presenters below.
     */
    @Provides fun provideAuth0Presenter(activity: Activity, resources: ResourcesRepository) = Auth0Presenter(activity, resources)
}

@Module
class FHAuthActionsModule {
    @Provides fun provideFhSignInPresenter(navigator: AppNavigator, resources: ResourcesRepository) = FhSignInPresenter(navigator, resources)

    @Provides
    fun provideFhPartialSignUpPresenter(navigator: AppNavigator, resources: ResourcesRepository) = FhPartialSignUpPresenter(navigator, resources)
}

@Module
class ZenithAuthModule {
    @Provides fun provideZenithPresenter(navigator: AppNavigator, resources: ResourcesRepository) = ZenithPresenter(navigator, resources)
}
