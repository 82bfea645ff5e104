/*
 * Checks the main screen's station lists against the directory server from StubServers. It covers
 * the countries tab with its counts, country choice with pages of 25 and loading on scroll, name
 * search on the local and top tabs, and the general tab's sections. It also checks the failed
 * states when the server is stopped. Each test opens a tab through the shared helpers and reads
 * names from the adapters and views.
 */
package fm.radio.amradio.liveradio.radiostation.music.live;

import static fm.radio.amradio.liveradio.radiostation.music.live.MainScreens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.google.gson.JsonObject;
import fm.radio.amradio.liveradio.radiostation.music.live.adapters.AdapterCountries;
import fm.radio.amradio.liveradio.radiostation.music.live.adapters.AdapterStation;
import fm.radio.amradio.liveradio.radiostation.music.live.api.models.CountryModelApi;
import fm.radio.amradio.liveradio.radiostation.music.live.models.ItemRadio;
import fm.radio.amradio.liveradio.radiostation.music.live.models.ScreenMain;
import fm.radio.amradio.liveradio.radiostation.music.live.stubserver.StationDirectoryServer;
import fm.radio.amradio.liveradio.radiostation.music.live.stubserver.StubServers;
import fm.radio.amradio.liveradio.radiostation.music.live.ui.activity.MainActivity;
import fm.radio.amradio.liveradio.radiostation.music.live.utils.PreferenceUtils;
import fm.radio.amradio.liveradio.radiostation.music.live.utils.SortUtilKt;
import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import org.junit.Test;

public class StationListsTest extends AppTestBase {

    @Test public void countriesTabListsTheDirectorysCountriesWithTheirStationCounts() {
        MainActivity a = open(ScreenMain.COUNTRY).get();
        RecyclerView grid = list(a, ScreenMain.COUNTRY, R.id.recycler_country);
        // The expected order puts the user's country first and then sorts the rest by name.
        assertEquals("the user's country first, then by name",
                Arrays.asList("The United States Of America", "France", "Germany", "Italy", "Spain"), shown(grid, R.id.country_text));
        Map<String, Integer> counts = new LinkedHashMap<>();
        // Counts come from the adapter's data, not from the rows, so every country is checked even
        // if its row is off screen.
        for (CountryModelApi c : ((AdapterCountries) grid.getAdapter()).getListCountry()) counts.put(c.getName(), c.getStationCount());
        Map<String, Integer> expected = new LinkedHashMap<>();
        expected.put("The United States Of America", 9); expected.put("France", 8); expected.put("Germany", 9);
        // Italy's 29 matches the number of stations that the paging test below loads for it.
        expected.put("Italy", 29); expected.put("Spain", 7);
        assertEquals(expected, counts);
    }

    @Test public void choosingACountryListsItsStations25APageAndScrollingToTheEndLoadsTheNext() {
        MainActivity a = open(ScreenMain.COUNTRY).get();
        RecyclerView grid = list(a, ScreenMain.COUNTRY, R.id.recycler_country);
        // Tapping a country stores it as the local country and switches to the local tab, as the
        // next two assertions check.
        row(grid, R.id.country_text, "Italy").performClick();
        settle(10);
        assertEquals("Italy", PreferenceUtils.getLocalCountry());
        assertEquals(ScreenMain.LOCAL.getNumber(), tabs(a).getSelectedTabPosition());

        RecyclerView local = list(a, ScreenMain.LOCAL, R.id.local_recyclerView);
        List<String> firstPage = stationsOf(local);
        assertEquals(25, firstPage.size());
        // Scrolls one screen at a time until the list cannot go further. Reaching the end is what
        // asks for the next page.
        while (local.canScrollVertically(1)) { local.scrollBy(0, local.getHeight()); settle(1); }
        settle(10);
        List<String> all = allStations(local);
        assertEquals(stationNamesIn("Italy"), new HashSet<>(all));
        // The set comparison alone would hide duplicates, so the size check is also needed: 25
        // from the first page plus 4 from the second make 29.
        assertEquals(29, all.size());
        assertEquals("the first page stays on top", firstPage, all.subList(0, 25));
    }

    @Test public void searchByNameFindsTheCountrysMatchesAndAnUnmatchedSearchEmptiesTheList() {
        MainActivity a = open(ScreenMain.LOCAL).get();
        RecyclerView local = list(a, ScreenMain.LOCAL, R.id.local_recyclerView);
        // The search runs within the chosen country's stations, not across the whole directory.
        type(a, "radio");
        assertEquals("the chosen country's stations with it in their name", Arrays.asList("Cactus Bloom Radio"), allStations(local));
        type(a, "zzz");
        assertEquals(Arrays.asList(), allStations(local));
        // An empty result must still stop the refresh spinner.
        assertFalse(((SwipeRefreshLayout) page(a, ScreenMain.LOCAL)).isRefreshing());
        type(a, "");
        // 9 is the United States count checked in the countries test, so clearing the search
        // restores the full list.
        assertEquals("clearing the search brings the country's list back", 9, allStations(local).size());
    }

    @Test public void generalTabFillsItsSectionsAndTheTopTabListsTheMostPlayed() {
        MainActivity a = open(ScreenMain.GENERAL).get();
        View general = page(a, ScreenMain.GENERAL);
        // The local top section's title is formatted with the user's country name.
        assertEquals(a.getString(R.string.top_s, "The United States Of America"), title(general, R.id.includeLocalTop));
        assertEquals(9, section(general, R.id.includeLocalTop).getAdapter().getItemCount());
        assertEquals(a.getString(R.string.top_world), title(general, R.id.includeTop));
        assertEquals(Arrays.asList("Boardwalk Oldies", "Cactus Bloom Radio", "Harbor Lights Soul"),
                stationsShown(section(general, R.id.includeLocal)).subList(0, 3));
        // The favourites section stays hidden while nothing is saved as a favourite.
        assertFalse("no favourites yet", general.findViewById(R.id.topFavorite).isShown());

        clickTab(a, ScreenMain.TOP);
        List<String> top = allStations(list(a, ScreenMain.TOP, R.id.recents_recyclerView));
        assertEquals(25, top.size());
        assertEquals(Arrays.asList("Prairie Wind Country", "Cactus Bloom Radio", "Vespa Hits"), top.subList(0, 3));
    }

    @Test public void withTheDirectoryDownTheListsEndInTheirFailedState() throws Exception {
        // The server is shared between tests. Its port is kept so that the finally block restarts
        // it where later tests expect it.
        StationDirectoryServer directory = StubServers.directory();
        int port = directory.getPort();
        directory.stop();
        try {
            MainActivity a = open(ScreenMain.LOCAL).get();
            View localPage = page(a, ScreenMain.LOCAL);
            assertFalse(((SwipeRefreshLayout) localPage).isRefreshing());
            assertEquals(Arrays.asList(), stationsShown(localPage.findViewById(R.id.local_recyclerView)));

            clickTab(a, ScreenMain.COUNTRY);
            View countries = page(a, ScreenMain.COUNTRY);
            assertFalse(((SwipeRefreshLayout) countries).isRefreshing());
            assertEquals(Arrays.asList(), shown(countries.findViewById(R.id.recycler_country), R.id.country_text));

            clickTab(a, ScreenMain.GENERAL);
            View general = page(a, ScreenMain.GENERAL);
            // Neither the sections nor their loaders may stay shown, so a failed load must also
            // hide the spinner.
            for (int id : new int[] {R.id.topLocalTop, R.id.topTop, R.id.topLocal, R.id.loader_top_local_top, R.id.loader_top_top, R.id.loader_top_local})
                assertFalse(general.getResources().getResourceEntryName(id), general.findViewById(id).isShown());
        } finally {
            // Restarts the server even when an assertion above fails.
            directory.start(port);
        }
    }

    // ---- helpers of this class

    private static List<String> stationsOf(RecyclerView rv) {
        List<String> names = new java.util.ArrayList<>();
        // Ad rows are skipped, so the lists and counts hold station names only.
        for (ItemRadio r : ((AdapterStation) rv.getAdapter()).getItems()) if (!SortUtilKt.isAdByViewType(r)) names.add(r.getRadio_name());
        return names;
    }

    private static Set<String> stationNamesIn(String country) {
        Set<String> names = new HashSet<>();
        // Reads the server's own station data, so the expected names follow whatever it serves.
        for (JsonObject s : StubServers.directory().getStations())
            if (country.equals(s.get("country").getAsString())) names.add(s.get("name").getAsString());
        return names;
    }

    private static RecyclerView section(View general, int includeId) {
        // Each general section is an include holding its own recycler_view, with its title in
        // textView3.
        return general.findViewById(includeId).findViewById(R.id.recycler_view);
    }

    private static String title(View general, int includeId) {
        return ((android.widget.TextView) general.findViewById(includeId).findViewById(R.id.textView3)).getText().toString();
    }

    /**
     * After a search that matched nothing, clearing it must bring back all 25 top stations, not
     * leave the list empty.
     */
    @Test public void aTopSearchThatMatchedNothingShowsTheListAgainOnceClearedOrMatching() {
        MainActivity a = open(ScreenMain.GENERAL).get();
        clickTab(a, ScreenMain.TOP);
        RecyclerView top = list(a, ScreenMain.TOP, R.id.recents_recyclerView);
        type(a, "zzz");
        assertEquals(Arrays.asList(), allStations(top));
        type(a, "");
        assertEquals(25, allStations(top).size());
    }
}
