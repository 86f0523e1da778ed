/*
 * Holds fixed tables of shop page URLs, each wrapped in a MenuData with a name and a type string.
 * It also holds mutable lists that other code fills at run time. Two lookups map any URL back to
 * an entry or a type: findMenuByUrl and resolveMenuType. Both walk their lists in a fixed order
 * and stop at the first entry whose url is a substring of the input, so list order and the length
 * of each stored url decide the result. The run-time lists start empty, so until they are
 * reassigned resolveMenuType can only match the static tables; being a Kotlin object, every caller
 * shares this one copy of the state.
 */
package app.analytics

import com.norronia.mall.base.CategoryDataList
import com.norronia.mall.base.Const
import com.norronia.mall.base.DefaultItemData
import com.norronia.mall.base.SpecialDataList
import com.norronia.mall.base.SpecialLogoList
import com.norronia.mall.base.TabDataList

/**
 * Kotlin creates this single instance on first access and runs the init block and property
 * initializers in source order, so the empty defaults are set before the constant lists declared
 * after init.
 */
object MenuRegistry {

    /**
     * Filled from outside this object. resolveMenuType reads each entry's url and category, and a
     * url hit only counts when its category is not empty.
     */
    var defaultItems: List<DefaultItemData>
    /**
     * resolveMenuType scans this before the static main, special and live tables. A URL listed
     * here is therefore reported as type_main even when a special or live entry would also match
     * it.
     */
    var tabItems: List<TabDataList>
    /**
     * Starts as a CategoryDataList built from four empty lists; neither lookup in this object
     * reads it.
     */
    var categoryData: CategoryDataList
    /**
     * Starts empty, as does placeholderList below; neither is read by the two lookups here.
     */
    var specialData: List<DefaultItemData>
    var placeholderList: List<SpecialDataList>
    /**
     * Declared lateinit but assigned in init, so reading it before other code replaces it gives an
     * empty list instead of throwing UninitializedPropertyAccessException.
     */
    lateinit var specialLogos: List<SpecialLogoList>

    /**
     * The non-lateinit vars above have no initializers, so Kotlin requires each to be assigned
     * here; dropping one of those lines is a compile error, while dropping the specialLogos line
     * would make the first resolveMenuType call throw at run time.
     */
    init {
        specialLogos = listOf()
        defaultItems = listOf()
        tabItems = listOf()
        // The four empty lists fill the four constructor arguments of CategoryDataList, giving a
        // non-null starting value that needs no null checks.
        categoryData = CategoryDataList(listOf(),listOf(),listOf(),listOf())
        specialData = listOf()
        placeholderList = listOf()
    }

    // 카테고리 분류를 위한 상수 데이터
    val subCategoryUrls = listOf(
        "${Const.BASE_URL}/chuchew/main.do?cate_id=011100630002",
        "${Const.BASE_URL}/chuchew/main.do?cate_id=0111006300020001",
        "${Const.BASE_URL}/chuchew/main.do?cate_id=0111006300020002",
        "${Const.BASE_URL}/chuchew/main.do?cate_id=0111006300020005",
        "${Const.BASE_URL}/chuchew/main.do?cate_id=0111006300020003",
        "${Const.BASE_URL}/chuchew/main.do?cate_id=0111006300020007",
        "${Const.BASE_URL}/chuchew/main.do?cate_id=0111006300020006",
        "${Const.BASE_URL}/chuchew/main.do?cate_id=0111006300020004",
        "${Const.BASE_URL}/chuchew/main.do?cate_id=0111006300020008"
    )

    /**
     * Nine chuchew cate_id URLs, paralleling the nine in subCategoryUrls above; neither lookup
     * here reads either list. Every cate_id in this list begins with the one stored in the
     * 전문관_츄츄_강아지 special entry, so findMenuByUrl maps all nine of these URLs to that entry. In the
     * same way, every subCategoryUrls entry maps to 전문관_츄츄_고양이.
     */
    val categoryUrls = listOf(
        "${Const.BASE_URL}/chuchew/main.do?cate_id=011100630001",
        "${Const.BASE_URL}/chuchew/main.do?cate_id=0111006300010001",
        "${Const.BASE_URL}/chuchew/main.do?cate_id=0111006300010002",
        "${Const.BASE_URL}/chuchew/main.do?cate_id=0111006300010006",
        "${Const.BASE_URL}/chuchew/main.do?cate_id=0111006300010003",
        "${Const.BASE_URL}/chuchew/main.do?cate_id=0111006300010004",
        "${Const.BASE_URL}/chuchew/main.do?cate_id=0111006300010005",
        "${Const.BASE_URL}/chuchew/main.do?cate_id=0111006300010007",
        "${Const.BASE_URL}/chuchew/main.do?cate_id=0111006300010008"
    )

    /**
     * Nine top-level shop pages, all type_main with identical flags. findMenuByUrl tests this list
     * first, so these entries take priority over any special, live or sub entry the same URL also
     * contains. For example, the FNB임직원전용특가전 plan.do?seq URL wins over the generic 기획전상세 sub
     * entry.
     */
    val mainMenus = listOf(
        MenuData(
            "홈", "${Const.BASE_URL}/index.do", "", false, false, true, true,
            type = "type_main"
        ),
        MenuData(
            "임직원몰", "${Const.BASE_URL}/employee/emp_Main.do", "", false, false, true, true,
            type = "type_main"
        ),
        MenuData(
            "밴드배송", "${Const.BASE_URL}/display/band.do", "", false, false, true, true,
            type = "type_main"
        ),
        MenuData(
            "아울렛", "${Const.BASE_URL}/display/outlet.do", "", false, false, true, true,
            type = "type_main"
        ),
        MenuData(
            "베스트", "${Const.BASE_URL}/display/best100.do", "", false, false, true, true,
            type = "type_main"
        ),
        MenuData(
            "혜택플러스", "${Const.BASE_URL}/benefit/main.do", "", false, false, true, true,
            type = "type_main"
        ),
        MenuData(
            "기획전", "${Const.BASE_URL}/display/planmain.do", "", false, false, true, true,
            type = "type_main"
        ),
        MenuData("FNB임직원전용특가전", "${Const.BASE_URL}/display/plan.do?seq=00000001880", "", false, false, true, true, type = "type_main"),
        MenuData("DLIVE","${Const.BASE_URL}/display/live.do", "", false, false, true, true, type="type_main")
    )

    /**
     * Ten type_special store pages followed by six type_tab_special sub-tabs of the 츄츄 section.
     * The 고양이 and 강아지 urls must stay ahead of 추천: its bare BASE_URL/chuchew/main.do is contained
     * in every cate_id URL, so reordering would make those URLs resolve to 추천 instead of a
     * specific tab.
     */
    val specialMenus = listOf(
        MenuData(
            "전문관_새봄", "${Const.BASE_URL}/category/special.do?cate_id=01110018", "", false, false, true, true,
            type = "type_special"
        ),
        MenuData(
            "전문관_GNC", "${Const.BASE_URL}/gnc/main.do", "", false, false, true, true,
            type = "type_special"
        ),
        MenuData(
            "전문관_GNC2", "${Const.BASE_URL}/category/special.do?cate_id=01110040", "", false, false, true, true,
            type = "type_special"
        ),
        MenuData(
            "전문관_더반찬", "${Const.BASE_URL}/category/special.do?cate_id=01110050", "", false, false, true, true,
            type = "type_special"
        ),
        MenuData(
            "전문관_미트Q", "${Const.BASE_URL}/category/special.do?cate_id=01110058", "", false, false, true, true,
            type = "type_special"
        ),
        MenuData(
            "전문관_새봄수산관", "${Const.BASE_URL}/category/special.do?cate_id=01110087", "", false, false, true, true,
            type = "type_special"
        ),
        MenuData(
            "전문관_천지인", "${Const.BASE_URL}/category/special.do?cate_id=01110043", "", false, false, true, true,
            type = "type_special"
        ),
        MenuData(
            "전문관_양반김치", "${Const.BASE_URL}/category/special.do?cate_id=01110062", "", false, false, true, true,
            type = "type_special"
        ),
        MenuData(
            "전문관_츄츄", "${Const.BASE_URL}/category/special.do?cate_id=01110063", "", false, false, true, true,
            type = "type_special"
        ),
        MenuData(
            "전문관_코스트코이케아", "${Const.BASE_URL}/category/special.do?cate_id=01110014", "", false, false, true, true,
            type = "type_special"
        ),
        // 전문관_츄츄 서브
        MenuData(
            "전문관_츄츄_고양이", "${Const.BASE_URL}/chuchew/main.do?cate_id=011100630002", "", false, false, true, true,
            type = "type_tab_special"
        ),
        MenuData(
            "전문관_츄츄_강아지", "${Const.BASE_URL}/chuchew/main.do?cate_id=011100630001", "", false, false, true, true,
            type = "type_tab_special"
        ),
        MenuData(
            "전문관_츄츄_추천", "${Const.BASE_URL}/chuchew/main.do", "", false, false, true, true,
            type = "type_tab_special"
        ),
        MenuData(
            "전문관_츄츄_베스트", "${Const.BASE_URL}/chuchew/best.do", "", false, false, true, true,
            type = "type_tab_special"
        ),
        MenuData(
            "전문관_츄츄_이벤트", "${Const.BASE_URL}/chuchew/event.do", "", false, false, true, true,
            type = "type_tab_special"
        ),
        MenuData(
            "전문관_츄츄_포토리뷰", "${Const.BASE_URL}/chuchew/photoReview.do", "", false, false, true, true,
            type = "type_tab_special"
        ),
    )

    /**
     * Four type_d_live entries whose urls are bare host or path fragments rather than BASE_URL
     * prefixes, so they match pages on other hosts. The two DLiveClip entries share a name but
     * cover different fragments, so each returns its own object.
     */
    val liveMenus = listOf(
        MenuData("DLivePage","sflex.us", "", false, false, false, false, false, false, "type_d_live"),
        MenuData("DLiveClip","player.sauceclip.com/player", "", false, false, false, false, false, false, "type_d_live"),
        MenuData("DLivePlay","player.sauceflex.com/broadcast", "", false, false, false, false, false, false, "type_d_live"),
        MenuData("DLiveClip","https://sclip.us/", "", false, false, false, false, false, false, "type_d_live")
    )

    // 일반 페이지 메뉴
     val subMenus = listOf(
        MenuData(
            "MY새봄몰", "${Const.BASE_URL}/mypage/main.do",
            "MY 새봄몰", true, false, true, true, type = "type_sub"
        ),
        MenuData(
            "결제혜택", "${Const.BASE_URL}/product/detail_card.do",
            "결제혜택", true, false, false, false, isSearchMenu = false, type = "type_sub"
        ),
        MenuData(
            "카드혜택", "${Const.BASE_URL}/product/detail_free.do",
            "카드혜택", true, false, false, false, isSearchMenu = false, type = "type_sub"
        ),
        MenuData(
            "리뷰 전체보기", "${Const.BASE_URL}/product/detail_review_list.do",
            "리뷰 전체보기", true, false, true, true, isSearchMenu = false, type = "type_sub"
        ),
        MenuData(
            "다다익선 묶음상품", "${Const.BASE_URL}/product/detail_multi.do",
            "다다익선 묶음상품", true, false, false, false, isSearchMenu = false, type = "type_sub"
        ),
        MenuData(
            "상품상세", "${Const.BASE_URL}/product/detail",
            "제품상세", true, true, true, true, isSearchMenu = false, type = "type_sub"
        ),
        MenuData(
            "임직원몰상품상세", "${Const.BASE_URL}/employee/detail",
            "제품상세", true, true, true, true, isSearchMenu = false, type = "type_sub"
        ),
        // 기획전
        MenuData(
            "밴드플러스", "${Const.BASE_URL}/display/plan.do?seq=00000102768",
            "밴드플러스", true, false, true, true, isSearchMenu = false, type = "type_sub"
        ),
        MenuData(
            "선물하기", "${Const.BASE_URL}/order/order/orderGiftForm.do",
            "선물하기", true, false, false, false, isSearchMenu = false, type = "type_sub"
        ),
        MenuData(
            "foryou", "${Const.BASE_URL}/foryou/forYou.do",
            "FOR YOU", true, false, true, true, type = "type_sub"
        ),
        // 마이페이지
        MenuData(
            "적립금", "${Const.BASE_URL}/mypage/myPoint.do",
            "적립금", true, false, true, true, type = "type_sub"
        ),
        MenuData(
            "임직원복지포인트", "${Const.BASE_URL}/mypage/myStaffPointWelfare.do",
            "임직원 복지포인트", true, false, true, true, type = "type_sub"
        ),
        MenuData(
            "임직원할인포인트", "${Const.BASE_URL}/mypage/myStaffPointSale.do",
            "임직원 할인포인트", true, false, true, true, type = "type_sub"
        ),
        MenuData(
            "주문배송상세", "${Const.BASE_URL}/mypage/myOrderDetail.do",
            "주문 상세", true, false, true, true, type = "type_sub"
        ),
        MenuData(
            "주문배송상세2", "${Const.BASE_URL}/mypage/myorder/myOrderDetail.do",
            "주문 상세", true, false, true, true, type = "type_sub"
        ),
        MenuData(
            "주문배송", "${Const.BASE_URL}/mypage/myOrderList.do",
            "주문/배송 조회", true, false, true, true, type = "type_sub"
        ),
        MenuData(
            "반품교환", "${Const.BASE_URL}/mypage/myReturnList.do",
            "취소/반품/교환 조회", true, false, true, true, type = "type_sub"
        ),
        MenuData(
            "반품교환신청", "${Const.BASE_URL}/mypage/myReturnExchangeRequest.do",
            "반품/교환 신청", true, false, false, false, isSearchMenu = false, type = "type_sub"
        ),
        MenuData(
            "구매확정", "${Const.BASE_URL}/mypage/myPurchaseConfirmed.do",
            "구매 확정", true, false, false, false, isSearchMenu = false, type = "type_sub"
        ),
        MenuData(
            "회원탈퇴", "${Const.BASE_URL}/mypage/withdrawal.do",
            "회원탈퇴", true, false, false, false, isSearchMenu = false, type = "type_sub"
        ),
        MenuData(
            "찜목록", "${Const.BASE_URL}/mypage/wishList.do",
            "찜목록", true, false, true, true, type = "type_sub"
        ),
        MenuData(
            "Q&A", "${Const.BASE_URL}/product/includes/detail_info_qna_list.do",
            "Q&A", true, false, true, true, isSearchMenu = false, type = "type_sub"
        ),
        MenuData(
            "상품문의하기", "${Const.BASE_URL}/customer/counsel.do?isDetail=Y",
            "상품문의하기", true, false, false, false, isSearchMenu = false, type = "type_sub"
        ),
        MenuData(
            "1:1문의 등록", "${Const.BASE_URL}/customer/counsel.do",
            "1:1문의 등록", true, false, false, false, isSearchMenu = false, type = "type_sub"
        ),
        MenuData(
            "나의문의내역", "${Const.BASE_URL}/mypage/my_counsel.do",
            "나의 문의내역", true, false, true, true, type = "type_sub"
        ),
        MenuData(
            "이벤트참여현황", "${Const.BASE_URL}/mypage/myEvent.do",
            "이벤트 참여현황", true, false, true, true, type = "type_sub"
        ),
        MenuData(
            "오류신고내역", "${Const.BASE_URL}/mypage/my_declaration_list.do",
            "오류신고내역", true, false, true, true, type = "type_sub"
        ),
        MenuData(
            "오류신고내역2", "${Const.BASE_URL}/mypage/my_declaration.do",
            "오류신고내역", true, false, true, true, type = "type_sub"
        ),
        MenuData(
            "최근본쇼핑정보", "${Const.BASE_URL}/product/recentList.do",
            "최근 본 쇼핑정보", true, false, true, true, type = "type_sub"
        ),
        MenuData(
            "GNC골드카드관리", "${Const.BASE_URL}/mypage/gncgoldcard/gncGoldCard.do",
            "GNC 골드카드 관리", true, false, true, true, type = "type_sub"
        ),
        MenuData(
            "쇼핑이용권등록", "${Const.BASE_URL}/benefit/shopping.do",
            "쇼핑이용권", true, false, true, true, type = "type_sub"
        ),
        MenuData(
            "당첨자발표", "${Const.BASE_URL}/benefit/winList.do",
            "당첨자 발표", true, false, true, true, type = "type_sub"
        ),
        MenuData(
            "이벤트메인", "${Const.BASE_URL}/event/main.do",
            "이벤트", true, false, true, true, type = "type_sub"
        ),
        MenuData(
            "체험단리뷰", "${Const.BASE_URL}/event/reviewList.do",
            "체험단 리뷰", true, false, true, true, type = "type_sub"
        ),
        MenuData(
            "자주구매한상품", "${Const.BASE_URL}/product/frequentlyPurchasedProduct.do",
            "자주 구매한 상품", true, false, true, true, type = "type_sub"
        ),
        MenuData(
            "쿠폰", "${Const.BASE_URL}/benefit/benefit_coupon.do",
            "쿠폰", true, false, true, true, isSearchMenu = false, type = "type_sub"
        ),
        MenuData(
            "배송지관리", "${Const.BASE_URL}/mypage/delivery.do",
            "배송지 목록", true, false, true, true, isSearchMenu = false, type = "type_sub"
        ),
        MenuData(
            "GNC맞춤상품검색", "${Const.BASE_URL}/gnc/gncSearch.do",
            "맞춤 상품 찾기", true, false, true, true, isSearchMenu = false, type = "type_sub"
        ),
        MenuData(
            "GNC맞춤상품검색결과", "${Const.BASE_URL}/gnc/gncSearchResult.do",
            "맞춤 상품 찾기", true, false, true, true, isSearchMenu = false, type = "type_sub"
        ),
        MenuData(
            "디데이딜", "${Const.BASE_URL}/display/dDayDeal.do",
            "Discount DAY", true, false, true, true, type = "type_sub"
        ),
        MenuData("리뷰","${Const.BASE_URL}/mypage/my_productReview.do","리뷰", true, false, false, false, type = "type_sub"),
        MenuData("고객센터","${Const.BASE_URL}/customer/main.do","고객센터", true, false, false, false, type = "type_sub"),
        MenuData("자주하는질문","${Const.BASE_URL}/customer/faq.do","자주하는 질문", true, false, false, false, type = "type_sub"),
        MenuData("공지사항","${Const.BASE_URL}/customer/notice.do","공지사항", true, false, false, false, type = "type_sub"),
        MenuData("출석체크","${Const.BASE_URL}/event/relayCheck.do","출석체크", true, false, false, false, type = "type_sub"),
        MenuData("이벤트","${Const.BASE_URL}/event/affiliatesForm.do","이벤트", true, false, false, false, type = "type_sub"),
        MenuData("체험단이벤트","${Const.BASE_URL}/event/experienceForm.do","체험단 이벤트", true, false, false, false, type = "type_sub"),
        MenuData("체험단리뷰상세","${Const.BASE_URL}/event/reviewView.do","체험단 리뷰상세", true, false, false, false, type = "type_sub"),
        MenuData("기획전상세","${Const.BASE_URL}/display/plan.do","기획전 상세", true, false, true, true, type = "type_sub"),
        MenuData("임직원몰기획전상세","${Const.BASE_URL}/employee/plan.do","기획전상세", true, false, false, false, type = "type_sub"),
        MenuData("이용약관","${Const.BASE_URL}/customer/service.do","이용약관", true, false, false, false, type = "type_sub"),
        MenuData("개인정보처리방침","${Const.BASE_URL}/customer/privacy.do","개인정보처리방침", true, false, false, false, type = "type_sub"),
        MenuData("사업자정보확인","https://www.ftc.go.kr/bizCommPop.do", "", true, false, false, false, isSearchMenu = false, type = "type_sub"),
        MenuData("나이스페이 가입 확인","npg.nicepay.co.kr/issue/issueEscrow.do", "", true, false, false, false, isSearchMenu = false, type = "type_sub"),
        MenuData("대량견적문의","${Const.BASE_URL}/boardCooperation/new_biz_order.do","대량 견적문의", true, false, false, false, isSearchMenu = false, type = "type_sub"),
        MenuData("명품김치상품권등록","${Const.BASE_URL}/kimchi/order/form.do","명품 김치상품권 등록", true, false, false, false, type = "type_sub"),
        MenuData("비회원주문조회상세","${Const.BASE_URL}/mypage/noMemOrderList.do","비회원 주문조회", true, false, false, false, type = "type_sub"),
        MenuData("장바구니","${Const.BASE_URL}/order/cart/list.do","장바구니", true, false, false, false, isSearchMenu = false, type = "type_sub"),
        MenuData("주문결제","${Const.BASE_URL}/order/orderForm.do","주문/결제", true, false, false, false, isSearchMenu = false, type = "type_sub"),
        MenuData("밴드플러스결제","${Const.BASE_URL}/order/bandMember/orderForm.do","주문/결제", true, false, false, false, isSearchMenu = false, type = "type_sub"),
        MenuData("임직원전용특가결제", "${Const.BASE_URL}/event/fnbOnlyBuy.do","주문/결제", true, false, false, false, isSearchMenu = false, type = "type_sub"),
        MenuData("밴드플러스","${Const.BASE_URL}/benefit/bandplus.do","밴드플러스", true, false, false, false, isSearchMenu = false, type = "type_sub"),
        MenuData("문의등록","${Const.BASE_URL}/customer/counsel.do","나의 문의내역", true, false, false, false, isSearchMenu = false, type = "type_sub"),
        MenuData("오류신고등록","${Const.BASE_URL}/common/errorPop.do","오류신고등록", true, false, false, false, isSearchMenu = false, type = "type_sub"),
        MenuData("간편결제수단","${Const.BASE_URL}/mypage/myNicePay.do","간편결제 관리", true, false, false, false, isSearchMenu = false, type = "type_sub"),
        MenuData("GNC골드카드","${Const.BASE_URL}/gnc/gncStory.do?view=BENEFIT","GNC 골드카드", true, false, false, false, isSearchMenu = false, type = "type_sub"),
        MenuData("환불계좌관리","${Const.BASE_URL}/mypage/myRefund.do","환불계좌 관리", true, false, false, false, isSearchMenu = false, type = "type_sub"),
        MenuData("개인정보변경","${Const.BASE_URL}/mypage/myInfo.do","개인정보변경", true, false, false, false, isSearchMenu = false, type = "type_sub"),
        MenuData("SNS계졍연결관리","${Const.BASE_URL}/mypage/mySNSInfo.do","SNS계정 연결관리", true, false, false, false, isSearchMenu = false, type = "type_sub"),
        MenuData("비회원주문","${Const.BASE_URL}/secure/nonmember.do","비회원 주문", true, false, false, false, isSearchMenu = false, type = "type_sub"),
        MenuData("비회원주문조회","${Const.BASE_URL}/secure/findOrder.do","비회원 주문조회", true, false, false, false, isSearchMenu = false, type = "type_sub"),
        MenuData("SNS네이버","${Const.BASE_URL}/secure/naverAuthInfo.do","네이버 로그인", true, false, false, false, isSearchMenu = false, type = "type_sub"),
        MenuData("SNS카카오","${Const.BASE_URL}/secure/kakaoAuthInfo.do","카카오 로그인", true, false, false, false, isSearchMenu = false, type = "type_sub"),
        MenuData("본인인증","${Const.BASE_URL}/secure/realAuth.do","본인인증", true, true, false, false, isSearchMenu = false, type = "type_sub"),
        MenuData("로그인","${Const.BASE_URL}/secure/login.do","로그인", true, false, false, false, isSearchMenu = false, type = "type_sub"),
        MenuData("회원가입","${Const.BASE_URL}/member/join/join.do","회원가입", true, false, false, false, isSearchMenu = false, type = "type_sub"),
        MenuData("회원가입Step1","${Const.BASE_URL}/member/join/step1.do","회원가입", true, false, false, false, isSearchMenu = false, type = "type_sub"),
        MenuData("회원가입완료","${Const.BASE_URL}/member/join/step4.do","회원가입", true, false, false, false, isSearchMenu = false, type = "type_sub"),
        MenuData("아이디연결","${Const.BASE_URL}/secure/snsConnectId.do","계정 연결", true, false, false, false, isSearchMenu = false, type = "type_sub"),
        MenuData("아이디찾기","${Const.BASE_URL}/secure/findId.do","아이디 찾기", true, false, false, false, isSearchMenu = false, type = "type_sub"),
        MenuData("비밀번호찾기","${Const.BASE_URL}/secure/findPw.do","비밀번호 찾기", true, false, false, false, isSearchMenu = false, type = "type_sub"),
        MenuData("비밀번호재설정","${Const.BASE_URL}/secure/changePw.do","비밀번호 재설정", true, false, false, false, isSearchMenu = false, type = "type_sub"),
        MenuData("휴면계정해제","${Const.BASE_URL}/secure/sleepAccount.do","휴면계정 해제", true, false, false, false, isSearchMenu = false, type = "type_sub"),
        MenuData("정기배송","${Const.BASE_URL}/order/cart/list_regular.do","정기배송 관리", true, false, false, false, isSearchMenu = false, type = "type_sub"),
        MenuData("이벤트포토리스트","${Const.BASE_URL}/event/evtls/photoList.do","이벤트", true, false, false, false, isSearchMenu = false, type = "type_sub"),
        MenuData("이벤트작성","${Const.BASE_URL}/event/evtls/photoForm.do","이벤트 작성", true, false, false, false, isSearchMenu = false, type = "type_sub"),
        MenuData("이벤트포토상세","${Const.BASE_URL}/event/evtls/photoView.do","포토 상세", true, false, false, false, isSearchMenu = false, type = "type_sub"),
        MenuData("체험단리뷰선택","${Const.BASE_URL}/event/reviewSelect.do","체험단 리뷰 선택", true, false, false, false, isSearchMenu = false, type = "type_sub"),
        MenuData("체험단리뷰작성","${Const.BASE_URL}/event/reviewForm.do","체험단 리뷰 작성", true, false, false, false, isSearchMenu = false, type = "type_sub"),
        MenuData("검색결과","${Const.BASE_URL}/search/search.do", "", false, false, false, false, false, type = "type_sub"),
        MenuData("카테고리","${Const.BASE_URL}/category/list.do", "", false, false, false, false, false, type = "type_sub"),
        MenuData("검색","${Const.BASE_URL}/search/search_init.do", "", false, false, false, false, false, true, "type_sub"),
        MenuData("주문완료","${Const.BASE_URL}/order/orderFinish.do", "", false, false, false, false, false, false, "type_sub"),
        MenuData("ISMS","isms.kisa.or.kr/main/ispims/intro", "", true, false, false, false, true, false, "type_sub"),
        MenuData("네이버페이","order/checkOutOrder.do?ISNAVERCHECK=Y", "", false, false, false, false, false, false, "type_sub"),
        MenuData("네이버페이결제로그인","nid.naver.com/login/scheme", "", false, false, false, false, false, false, "type_sub"),
        MenuData("네이버페이결제","m.pay.naver", "", false, false, false, false, false, false, "type_sub"),
        MenuData("신용카드","sp.easypay.co.kr/ep8/card", "", false, false, false, false, false, false, "type_sub"),
        MenuData("무통장결제","sp.easypay.co.kr/ep8/vacnt", "", false, false, false, false, false, false, "type_sub"),
        MenuData("카카오페이","pg-web.kakao.com", "", false, false, false, false, false, false, "type_sub"),
        MenuData("카카오페이2","online-pay.kakao.com", "", false, false, false, false, false, false, "type_sub"),
        MenuData("스마일페이","mysmilepay.com/3rd", "", false, false, false, false, false, false, "type_sub"),
        MenuData("토스페이","pay.toss.im/payfront", "", false, false, false, false, false, false, "type_sub"),
        MenuData("네이버페이결제완료","order/order/naverPayResult", "", false, false, false, false, false, false, "type_sub"),
        MenuData("주문/결제","${Const.BASE_URL}/order/order/orderForm.do","주문/결제", true, false, false, false, isSearchMenu = false, type = "type_sub"),
        MenuData("쿠폰적용상품","${Const.BASE_URL}/search/search_coupon_pr.do","쿠폰적용상품", true, false, true, true, type = "type_sub"),
        MenuData("명품김치상품권안내","${Const.BASE_URL}/kimchi/order/giftInfo.do","명품김치 상품권 안내", true, false, false, false, isSearchMenu = false, type = "type_sub"),
        MenuData("마이펫 관리","${Const.BASE_URL}/mypage/myPetList.do","마이펫 관리", true, false, true, true, type = "type_sub"),
        MenuData("마이펫 등록","${Const.BASE_URL}/mypage/myPetForm.do","마이펫 등록/변경", true, false, true, true, type = "type_sub")
    )

    /**
     * Returns the first MenuData whose url occurs anywhere in the given URL, searching the main,
     * special, live and then sub menus. If nothing matches, it builds a fresh MenuData named 미확인
     * that carries the input URL and type_sub, so the result is never null. Matching is
     * case-sensitive String.contains with no parsing of scheme, host or query, so extra parameters
     * do not block a hit. For example, BASE_URL/display/plan.do?seq=00000001880&x=1 returns the
     * FNB임직원전용특가전 main entry.
     */
    fun findMenuByUrl(url: String): MenuData {
        // 메인 메뉴 확인
        mainMenus.forEach {
            // forEach is inline, so this return exits findMenuByUrl itself, not just the lambda.
            // That is what makes the first hit win and skips every later list.
            if (url.contains(it.url)) {
                return it
            }
        }
        // 전문관 메뉴 확인
        specialMenus.forEach {
            // Reached only when no main entry matched. For example,
            // BASE_URL/chuchew/main.do?cate_id=0111006300020003 contains the 고양이 entry's url and
            // returns it, because that entry is listed before the broader 추천 url.
            if (url.contains(it.url)) {
                return it
            }
        }
        // DLIVE 메뉴 확인
        liveMenus.forEach {
            // The main DLIVE entry (BASE_URL/display/live.do) was already tested, so the shop's
            // own live page never reaches here; only URLs holding one of the external fragments
            // do.
            if (url.contains(it.url)) {
                return it
            }
        }

        // 서브 메뉴들 확인
         subMenus.forEach { menu ->
            if (url.contains(menu.url)) {
                // Sub menus come last, so a URL also covered by a main, special or live entry
                // never reaches this loop. Within the list the earlier entry wins:
                // BASE_URL/customer/counsel.do?isDetail=Y returns 상품문의하기, while plain
                // BASE_URL/customer/counsel.do goes on to 1:1문의 등록. Entries such as 네이버페이 hold a
                // path fragment without a host, so they match on any host.
                return menu
            }
        }

        // 매칭되는 것이 없으면 기본값 반환
        return MenuData("미확인", url, "", false, false, false, false, false, false, "type_sub")
    }

    /**
     * Returns only a type string, checking sources in this order: the Const login and sign-up
     * URLs, the run-time tabItems, mainMenus, defaultItems, specialLogos, the special and live
     * tables, then type_sub. subMenus are never scanned, but every entry there is type_sub, so
     * those URLs still get type_sub from the default. Because run-time lists come before the
     * static special table, data loaded at run time can override the type those tables would give.
     */
    fun resolveMenuType(url: String): String {
        // 1. 로그인 URL 확인
        if (url.contains(Const.LOGIN_URL) || url.contains(Const.SIGN_UP_URL)) {
            // Checked before every list, so a URL containing either Const value is type_login even
            // if some table entry would also match it.
            return "type_login"
        }

        // 2. 탭 메뉴 확인
        tabItems.forEach {
            // Any string contains the empty string, so a tab item with an empty url would match
            // every input and make every non-login URL type_main.
            if (url.contains(it.url)) {
                // Non-local return from the inline forEach, as in findMenuByUrl; while tabItems is
                // still empty this loop never returns.
                return "type_main"
            }
        }

        // 3. 메인 메뉴 확인
        mainMenus.forEach {
            if (url.contains(it.url)) {
                // Same substring rule and entries as in findMenuByUrl, but here only the fixed
                // type_main string is returned, not the entry.
                return "type_main"
            }
        }

        // 4. 탭 특수 메뉴 확인
        defaultItems.forEach {
            if (url.contains(it.url)) {
                // An entry whose url matches but whose category is empty is skipped and the loop
                // continues, so a later defaultItems entry or a later list can still decide the
                // type.
                if (it.category.isNotEmpty()) {
                    return "type_tab_special"
                }
            }
        }

        // 5. 특수 로고 확인
        specialLogos.forEach {
            if (url.contains(it.url)) {
                // specialLogos is tested before specialMenus, so a URL it lists is always
                // type_special, even one the static table marks type_tab_special.
                return "type_special"
            }
        }

        // 6. 기본 특수 메뉴 확인
        specialMenus.forEach {
            if (url.contains(it.url)) {
                // Unlike the other steps, this returns the entry's own type. The six 츄츄 sub-tab
                // URLs give type_tab_special and the rest give type_special, and cate_id URLs
                // reach the 고양이 or 강아지 entries before the bare 추천 url.
                return it.type
            }
        }

        // 7. 라이브 메뉴 확인
        liveMenus.forEach {
            if (url.contains(it.url)) {
                // Only reached when no earlier list matched. The fragments carry no BASE_URL, so
                // URLs on other hosts can land here.
                return "type_d_live"
            }
        }

        // 8. 기본값 반환
        return "type_sub"
    }


}
