/*
 * Builds view models by reflection from their public constructors, passing them the shared
 * ViewModelContext or its application context. getInstance() lazily makes one factory around the
 * application, and getFactory() returns that same object for a view model provider.
 */
package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import java.lang.reflect.Constructor;

/**
 * Builds the view models that take what {@link ViewModelContext} holds: a constructor taking a
 * ViewModelContext, else one taking a Context, else the one without arguments.
 */
public class ViewModelFactory implements ViewModelProvider.Factory {

    private static ViewModelFactory instance;

    private final ViewModelContext viewModelContext;

    /** The factory of the app's context. */
    public static synchronized ViewModelFactory getInstance() {
        // The factory is created on first use under the class lock, so two threads cannot make two
        // factories.
        if (instance == null) {
            instance = new ViewModelFactory(new ViewModelContext(com.zenmefen.oim.AveaOIMApplication.getInstance()));
        }
        return instance;
    }

    public ViewModelFactory(ViewModelContext viewModelContext) {
        this.viewModelContext = viewModelContext;
    }

    public ViewModelProvider.Factory getFactory() {
        return this;
    }

    @NonNull
    @Override
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        try {
            // The first fitting constructor wins, in the order getConstructors returns them, and
            // Java does not define that order; a class with both a ViewModelContext and a Context
            // constructor may get either one.
            for (Constructor<?> constructor : modelClass.getConstructors()) {
                Class<?>[] types = constructor.getParameterTypes();
                if (types.length == 1 && types[0] == ViewModelContext.class) {
                    return modelClass.cast(constructor.newInstance(viewModelContext));
                }
                if (types.length == 1 && types[0] == Context.class) {
                    return modelClass.cast(constructor.newInstance(viewModelContext.getContext()));
                }
            }
            // Reached only when no one-argument constructor fits; a class without a public
            // no-argument constructor then ends in the exception below.
            return modelClass.getConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            // Every reflection failure is wrapped with the class name, including an exception
            // thrown inside the view model's own constructor.
            throw new IllegalArgumentException("cannot create " + modelClass.getName(), e);
        }
    }
}
