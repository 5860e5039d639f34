// Name from a decompiled library copy folded by R8 into StatsSuspendLambda (case 3, a library
// identity check that nothing in the app starts); no class of the build's library versions has
// its shape, so this is a declaration only (not mapped, never run).
package app.screenpals.tasks;

public interface g_2 extends a0_2 {
}
