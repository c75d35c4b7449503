/*
 * Dagger module for injecting ProfileActivity. The provider has no scope annotation and builds a
 * new Presentador on each call to satisfy Contrato.Presentador.
 */
package com.belreto.en.RallaVikToDo.profile.dagger

import androidx.annotation.Keep
import com.belreto.en.RallaVikToDo.profile.contratos.Contrato
import com.belreto.en.RallaVikToDo.profile.iu.ProfileActivity
import com.belreto.en.RallaVikToDo.profile.presentadores.Presentador
import dagger.Module
import dagger.Provides

@Module(injects = arrayOf(ProfileActivity::class), library = true)
@Keep
class ModuloApp(){

    @Provides fun provideMainActivityPresenter(): Contrato.Presentador { return Presentador() }

}
