/*
 * Tests for smaller library pieces: a sequence that splits text into index ranges, a zoom flag, a
 * motion helper that reads layout attributes and resolves referenced views, a loader that
 * registers module definitions, and a codec that creates view models through a Koin scope. Each
 * test builds its objects directly and checks their fields.
 */
package ixvelio.app.remove;

import static org.junit.Assert.*;
import static org.koin.core.qualifier.QualifierKt.named;

import android.content.Context;
import android.view.View;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.*;
import androidx.test.core.app.ApplicationProvider;
import app.startup.*;
import java.util.*;
import kotlin.*;
import kotlin.reflect.KClass;
import motion.MotionProgressHelper;
import org.junit.*;
import org.junit.runner.RunWith;
import org.koin.androidx.viewmodel.ViewModelOwner;
import org.koin.core.KoinApplication;
import org.koin.core.definition.*;
import org.koin.core.instance.FactoryInstanceFactory;
import org.koin.core.module.Module;
import org.koin.core.qualifier.Qualifier;
import org.koin.core.scope.Scope;
import org.robolectric.*;
import wire.WireCodec;

@RunWith(RobolectricTestRunner.class)
public class LibraryCodeTest {
    @After
    public void tearDown() {
        // Stops the global Koin context so state does not leak between tests.
        org.koin.core.context.DefaultContextExtKt.stopKoin();
    }

    static String split(String text, int limit, String delimiter) {
        List<Object> out = new ArrayList<>();
        // The finder returns the next delimiter's index and length from the given offset, or null
        // once there are none; limit 0 means no limit.
        new text.DelimitedRangesSequence(text, 0, limit, (s, from) -> {
            int i = s.toString().indexOf(delimiter, from);
            return i < 0 ? null : new Pair<>(i, delimiter.length());
        }).iterator().forEachRemaining(out::add);
        // Each range prints as start..endInclusive, so an empty piece shows an end one below its
        // start.
        return out.toString();
    }

    @Test
    public void rangesZoomAndMotionHelper() {
        // as "a,b,,c".split(","), .split(",", limit = 2) and "abc".split("")
        assertEquals("[0..0, 2..2, 4..3, 5..5]", split("a,b,,c", 0, ","));
        // With limit 2 the sequence stops after one split, and the rest, 2..5, keeps its commas.
        assertEquals("[0..0, 2..5]", split("a,b,,c", 2, ","));
        // An empty delimiter matches at every index, which adds the empty ranges 0..-1 at the
        // start and 3..2 at the end.
        assertEquals("[0..-1, 0..0, 1..1, 2..2, 3..2]", split("abc", 0, ""));

        analytics.listener.ZoomWidget widget = new analytics.listener.ZoomWidget();
        widget.zoomState.setZoom(2f);
        assertFalse(widget.unzoomed);
        widget.zoomState.setZoom(1f);
        // The unzoomed flag follows zoomState: false at 2x and true again back at 1x.
        assertTrue(widget.unzoomed);

        Context context = ApplicationProvider.getApplicationContext();
        MotionProgressHelper helper = new MotionProgressHelper(context) {};
        helper.init(Robolectric.buildAttributeSet().addAttribute(R.attr.onShow, "true")
                .addAttribute(R.attr.constraint_referenced_ids, "vGallery").build());
        // The onShow attribute sets applyToChildren and leaves animateChanges off.
        assertTrue(helper.applyToChildren && !helper.animateChanges);
        ConstraintLayout layout = new ConstraintLayout(context);
        View target = new View(context);
        target.setId(R.id.vGallery);
        layout.addView(target);
        layout.addView(helper);
        helper.setProgress(0.5f);
        assertEquals(0.5f, helper.getProgress(), 0f);
        // Once helper and target share a layout, the id listed in constraint_referenced_ids
        // resolves to the target view.
        assertArrayEquals(new View[] {target}, helper.referencedViews);
    }

    @Test
    public void moduleLoaderRegistersModulesAndCreatesEagerInstances() {
        AppStarter starter = new AppStarter();
        ModuleLoader loader = starter.loader;
        DefinitionModule module = new DefinitionModule();
        Lazy<Object> lazy = LazyKt.lazy(() -> "lazy"), eager = LazyKt.lazy(() -> "eager");
        module.mappings.put("key", lazy);
        module.eagerInstances.add(eager);
        module.scopes.add(named("scope"));
        new LoadModulesAction(starter, List.of(module)).invoke();
        // The mapping is stored as the same Lazy, not resolved.
        assertSame(lazy, loader.instanceRegistry.instances.get("key"));
        assertEquals(Set.of(named("scope")), loader.scopeRegistry.scopeDefinitions);
        // Eager instances are forced during the load and their queue is drained, while the mapped
        // Lazy stays untouched.
        assertTrue(eager.isInitialized() && !lazy.isInitialized() && loader.instanceRegistry.eagerInstances.isEmpty());
        starter.eagerInstances = false; // handed on as "allow override"
        // The second load maps "key" again, so with overriding off it throws.
        assertThrows(IllegalStateException.class, () -> new LoadModulesAction(starter, List.of(module)).invoke());
    }

    /**
     * An empty view model for the Koin factory definitions below.
     */
    public static class Vm extends ViewModel {
    }

    @Test
    public void viewModelFactoriesResolveFromKoinScope() {
        KClass<Vm> type = kotlin.jvm.JvmClassMappingKt.getKotlinClass(Vm.class);
        Qualifier root = org.koin.core.registry.ScopeRegistry.Companion.getRootScopeQualifier(), other = named("other");
        Module module = new Module(false);
        for (Qualifier q : new Qualifier[] {null, other})
            module.saveMapping(BeanDefinitionKt.indexKey(type, q, root), new FactoryInstanceFactory<>(
                    new BeanDefinition<>(root, type, q, (s, p) -> new Vm(), Kind.Factory, List.of())), false);
        KoinApplication koin = KoinApplication.Companion.init().modules(module);
        Scope scope = koin.getKoin().getScopeRegistry().getRootScope();
        ViewModelStore store = new ViewModelStore();
        Vm[] vms = new Vm[4];
        for (int i = 0; i < 4; i++)
            vms[i] = WireCodec.createViewModel(scope, i % 2 == 0 ? null : other, null, () -> new ViewModelOwner(store, null), type, null);
        koin.close();
        assertNotSame(vms[0], vms[1]);
        // The factory builds a new Vm on every call, yet the store returns the one made first for
        // each qualifier: 0 and 2 match, 1 and 3 match, and the two qualifiers differ.
        assertSame(vms[0], vms[2]);
        assertSame(vms[1], vms[3]);
    }
}
