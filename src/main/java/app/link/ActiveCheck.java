package app.link;

import com.tellevel.agent.link.LinkClient;

import kotlin.jvm.functions.Function0;

// True while the link is still on the generation this check was created for.
public final class ActiveCheck implements Function0 {
    public final LinkClient link;
    public final int generation;

    public ActiveCheck(LinkClient link, int generation) {
        this.link = link;
        this.generation = generation;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Returns false as soon as the link's generation moves past the value captured here.
        return Boolean.valueOf(this.link.generation.get() == this.generation);
    }
}
