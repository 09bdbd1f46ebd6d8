package android.databinding;

/**
 * The component the binding classes pass around. It declares no getters: every binding adapter
 * this app uses is static (IMGUtils, the framework's adapters), so none needs an instance.
 */
public interface DataBindingComponent {
}
